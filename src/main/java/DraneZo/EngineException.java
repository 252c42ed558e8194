package DraneZo;

/** An error raised by the request engine. */
class EngineException extends Exception
{
	EngineException(String msg)
	{
		super(msg);
	}
}

package DraneZo;

/** Input that is not the DER structure expected, or is cut short. */
class DecodeException extends Exception
{
	DecodeException(String msg)
	{
		super(msg);
	}
}

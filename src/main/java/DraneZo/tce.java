package DraneZo;

/** An error raised while a script element runs. */
class tce extends Exception
{
	tce(String msg)
	{
		super(msg);
	}
}

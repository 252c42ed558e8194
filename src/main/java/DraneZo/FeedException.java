package DraneZo;

/** An error in feed content. */
class FeedException extends RuntimeException
{
	FeedException(String msg)
	{
		super(msg);
	}
}

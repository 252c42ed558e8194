package DraneZo;

/** An error raised by a component. */
class uaa extends RuntimeException
{
	uaa(String msg)
	{
		super(msg);
	}
}

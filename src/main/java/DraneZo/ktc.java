package DraneZo;

/** An error with a numeric code. */
class ktc extends RuntimeException
{
	private final int code;

	ktc(int code, String msg)
	{
		super(msg);
		this.code = code;
	}

	/** The error code. */
	int a() { return code; }
}

package DraneZo;

/** An error in a statement on a Slack table. */
class SlackException extends Exception
{
	SlackException(String msg)
	{
		super(msg);
	}

	/** The kind of error, such as "Invalid Statement"; null when none was given. */
	private String code;

	SlackException(String code, String msg)
	{
		super(msg);
		this.code = code;
	}

	String getCode()
	{
		return code;
	}
}

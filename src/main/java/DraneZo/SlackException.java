package DraneZo;

/** An error in a statement on a Slack table. */
class SlackException extends Exception
{
	SlackException(String msg)
	{
		super(msg);
	}
}

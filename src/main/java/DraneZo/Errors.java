package DraneZo;

/** Makes the errors of statements on Slack tables. */
class Errors
{
	/** An error of the given kind, with {0}, {1}, ... in msg filled from args. */
	static SlackException create(String code, String msg, String... args)
	{
		for (int i = 0; i < args.length; i++)
			msg = msg.replace("{" + i + "}", String.valueOf(args[i]));
		return new SlackException(code, msg);
	}
}

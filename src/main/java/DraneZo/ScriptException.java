package DraneZo;

/** An error raised by a script element or handler. */
class ScriptException extends Exception
{
	final String name;
	final ScriptElement element;

	ScriptException(String name, String msg)
	{
		this(name, msg, null);
	}

	ScriptException(String name, String msg, ScriptElement element)
	{
		super(msg);
		this.name = name;
		this.element = element;
	}
}

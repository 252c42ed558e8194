package DraneZo;

/** The tag names one kind of script element accepts. */
class TagName
{
	final String[] names;

	TagName(String... names)
	{
		this.names = names;
	}

	/** The name el uses, when it is one of these names; otherwise a ScriptException. */
	String resolve(ScriptElement el) throws ScriptException
	{
		if (!accepts(el.name))
			throw new ScriptException(names[0], refusal(el), el);
		return el.name;
	}

	/** Whether name is one of these names, in any case. */
	boolean accepts(String name)
	{
		for (String n : names)
			if (n.equalsIgnoreCase(name))
				return true;
		return false;
	}

	/** The message for an element whose name is none of these. */
	String refusal(ScriptElement el)
	{
		return "Element " + el.name + " is not " + names[0] + ".";
	}
}

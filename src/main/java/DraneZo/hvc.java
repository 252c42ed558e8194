package DraneZo;

/** The tag names of an element of the engine's script tree. */
class hvc extends TagName
{
	hvc(String... names)
	{
		super(names);
	}

	/** The name node uses, when it is one of these names; otherwise a uwc. */
	String a(osc node) throws uwc
	{
		if (!accepts(node.name))
			throw new uwc(names[0], refusal(node), node);
		return node.name;
	}

	/** The tag name other with the prefix that name uses ("rsb:first", "call" gives "rsb:call"). */
	static String a(String name, String other)
	{
		int colon = name == null ? -1 : name.indexOf(':');
		return colon < 0 ? other : name.substring(0, colon + 1) + other;
	}
}

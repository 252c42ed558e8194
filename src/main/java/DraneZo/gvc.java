package DraneZo;

/** Checks on the engine's script tree. */
class gvc
{
	/** Refuses a node that has no parent: the element must sit inside another one. */
	static void a(osc parent) throws uwc
	{
		if (parent == null)
			throw new uwc("", "The element must sit inside another element.", null);
	}
}

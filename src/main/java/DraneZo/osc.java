package DraneZo;

import java.util.Vector;

/** A node of the engine's script tree: its element, attributes, line, parent and children. */
class osc extends ScriptElement
{
	/** The element built from this node, once it is built. */
	Object k;
	/** The attributes (the same vector as attributes). */
	Vector<ScriptAttribute> b = attributes;
	/** The line of the script the node starts on. */
	int j;
	private final osc parent;
	private final Vector<osc> children = new Vector<osc>();

	osc(String name, osc parent, int line)
	{
		super(name);
		this.parent = parent;
		this.j = line;
		if (parent != null)
			parent.children.add(this);
	}

	/** The parent node, or null at the top. */
	osc f() { return parent; }

	/** The child nodes, in order. */
	Vector<osc> h() { return children; }
}

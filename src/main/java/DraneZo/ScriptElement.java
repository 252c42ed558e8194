package DraneZo;

import java.util.Vector;

/** An element of a script, with its attributes. */
class ScriptElement
{
	String name;
	Vector<ScriptAttribute> attributes = new Vector<ScriptAttribute>();

	ScriptElement(String name)
	{
		this.name = name;
	}
}

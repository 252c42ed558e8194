package DraneZo;

import java.util.Collections;
import java.util.Map;

/** A column of a statement, or a SET item: a column and the value it is given. */
class Field implements Clause
{
	private final String name;
	private final Map<String, String> arg;

	Field(String name)
	{
		this(name, null);
	}

	/** A SET item: the column and its new value. */
	Field(String name, String value)
	{
		this.name = name;
		this.arg = value == null ? Collections.<String, String>emptyMap() : Collections.singletonMap("", value);
	}

	/** The column's name; a literal's text. */
	String getName()
	{
		return name;
	}

	/** The field's arguments by name; a SET item's value is the unnamed one, under "". */
	Map<String, String> getArg()
	{
		return arg;
	}
}

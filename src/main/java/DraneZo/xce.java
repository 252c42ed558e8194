package DraneZo;

import java.util.HashMap;
import java.util.Vector;

/** One row of a response: its values, and the column index that the rows of the response share. */
class xce
{
	private final HashMap<String, Integer> index;
	private final Vector<String> values;

	xce(HashMap<String, Integer> index, Vector<String> values)
	{
		this.index = index;
		this.values = values;
	}

	/** Lower-case column name to the position of its value. */
	HashMap c()
	{
		return index;
	}

	Vector d()
	{
		return values;
	}

	/** The value of the named column, or null. */
	String a(String column)
	{
		Integer i = index.get(column.toLowerCase());
		return i == null || i >= values.size() ? null : values.get(i);
	}
}

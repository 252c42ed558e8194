package DraneZo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** What a script handler runs with: its inputs, the objects it is given, and the items it pushes. */
class ScriptContext
{
	private final TreeMap<String, String> inputs = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
	private final HashMap<String, Object> objects = new HashMap<String, Object>();
	private final DataItem item = new DataItem();
	private final ArrayList<DataItem> output = new ArrayList<DataItem>();

	/** A context with the given inputs (names match ignoring case) and objects ("connection", ...). */
	ScriptContext(Map<String, String> inputs, Map<String, Object> objects)
	{
		this.inputs.putAll(inputs);
		this.objects.putAll(objects);
	}

	/** The item being filled; it is kept after each push. */
	DataItem getItem()
	{
		return item;
	}

	void setAttribute(String name, String value)
	{
		item.set(name, value);
	}

	/** Adds a copy of the current item to the output. */
	void pushItem()
	{
		output.add(new DataItem(item));
	}

	/** The items pushed so far. */
	List<DataItem> getOutput()
	{
		return output;
	}

	Object getObject(String name)
	{
		return objects.get(name);
	}

	/** The input's value, or null when it was not given. */
	String getInput(String name)
	{
		return inputs.get(name);
	}
}

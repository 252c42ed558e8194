package DraneZo;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * The settings of a request: the table script's rsb:set values, then the ones its handler sets.
 * Names are matched without regard to case; a name ending in "#" holds a list that each set adds to.
 */
class RequestSettings
{
	private final Hashtable<String, Vector<String>> values = new Hashtable<String, Vector<String>>();

	/** Starts from a table's settings (TemplateSource.getSettings()). */
	RequestSettings(Map<String, String> table)
	{
		for (Map.Entry<String, String> setting : table.entrySet())
			a(setting.getKey(), setting.getValue());
	}

	/** The setting's value (the first one of a list), or null. */
	String a(String name)
	{
		Vector<String> v = values.get(name.toLowerCase());
		return v == null || v.isEmpty() ? null : v.get(0);
	}

	void a(String name, String value)
	{
		String key = name.toLowerCase();
		if (!key.endsWith("#") || !values.containsKey(key))
			values.put(key, new Vector<String>());
		values.get(key).add(value);
	}

	/** Every value of a list setting, in the order they were set. */
	Vector<String> b(String name)
	{
		Vector<String> v = values.get(name.toLowerCase());
		return v == null ? new Vector<String>() : v;
	}
}

package DraneZo;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/** The steps by which a request handler fits a response's columns to its table's columns. */
class nob
{
	/** Gives the column its attr (an internal name such as topic/value or /prefs/channels, read as topic_value or prefs_channels) as its alias. */
	static void a(tgb field, Hashtable<String, String> aliases, String attr)
	{
		String internal = field.a(attr);
		if (!lpe.F(internal))
			aliases.put(field.g().toLowerCase(), lpe.b(internal.replaceFirst("^/", ""), "/", "_").toLowerCase());
	}

	/** Adds an aggregate column's path (below the repeat path) and its name to the settings' two lists. */
	static void a(tgb field, RequestSettings settings, String attr, String paths, String names, String repeatXpath)
	{
		String aggregate = field.a(attr);
		if (!lpe.F(aggregate)) {
			settings.a(paths, repeatXpath + aggregate);
			settings.a(names, field.g().toLowerCase());
		}
	}

	/** Gives each column the position of its alias, unless the index has a column of that name. */
	static void a(HashMap index, Hashtable<String, String> aliases)
	{
		for (Map.Entry<String, String> alias : aliases.entrySet()) {
			Object position = index.get(alias.getValue());
			if (position != null)
				index.putIfAbsent(alias.getKey(), position);
		}
	}

	/** Keeps the statement's input value of each column marked attr in mirror, and gives the column a position. */
	static void a(HashMap index, TemplateSource columns, Map<String, String> inputs, Hashtable mirror, String attr)
	{
		for (Template column : columns.getTemplates()) {
			String name = column.name().toLowerCase(), value = inputs.get(column.name());
			if (Strings.toBoolean(column.get(attr), false) && value != null) {
				mirror.put(name, value);
				if (!index.containsKey(name))
					index.put(name, index.size());
			}
		}
	}

	/** Sets each mirrored value in the row. */
	static void a(HashMap index, Vector values, Hashtable mirror)
	{
		for (Object name : mirror.keySet()) {
			int position = (Integer) index.get(name);
			while (values.size() <= position)
				values.add(null);
			values.set(position, mirror.get(name));
		}
	}
}

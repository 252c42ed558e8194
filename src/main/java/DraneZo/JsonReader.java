package DraneZo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the objects at given paths of a JSON text as items. */
class JsonReader
{
	private final Function<String, Object> parser;
	private final ArrayList<DataItem> items = new ArrayList<DataItem>();

	JsonReader(Function<String, Object> parser)
	{
		this.parser = parser;
	}

	/**
	 * Reads the objects at the paths ("/json" is the document, "/json/team" its member team), in
	 * the order of the paths; a list at a path gives one item per object in it. With flatten the
	 * values are named as the request path names its columns (kse), else nested values are kept as
	 * JSON text. each, when given, is called with every item read.
	 */
	void read(String data, Consumer<DataItem> each, ArrayList paths, boolean flatten) throws ScriptException
	{
		items.clear();
		Object doc;
		try {
			doc = parser.apply(data);
		} catch (JSONException e) {
			throw new ScriptException("json", "The JSON text could not be read: " + e.getMessage());
		}
		if (!(doc instanceof JSONObject))
			throw new ScriptException("json", "The JSON text is not an object.");
		for (Object path : paths) {
			for (JSONObject record : kse.records((JSONObject) doc, (String) path)) {
				LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
				if (flatten)
					kse.flatten("", record, values);
				else
					for (String key : record.keySet())
						values.put(key.toLowerCase(), record.get(key) == JSONObject.NULL ? null : record.get(key).toString());
				DataItem item = new DataItem();
				values.forEach(item::set);
				items.add(item);
				if (each != null)
					each.accept(item);
			}
		}
	}

	/** The items of the last read. */
	List getItems()
	{
		return items;
	}
}

package DraneZo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a JSON response into rows: the records at the repeat path, each flattened into lower-case
 * columns named by their JSON path with "_" (topic/value becomes topic_value).
 */
class kse
{
	/** The node at the path below node, or null; a path that starts with /json starts at the response. */
	static Object at(Object node, String path)
	{
		if (path.equals("/json") || path.startsWith("/json/"))
			path = path.substring(5);
		for (String step : Strings.split(path, "/")) {
			if (!step.isEmpty())
				node = node instanceof JSONObject ? ((JSONObject) node).opt(step) : null;
		}
		return node == JSONObject.NULL ? null : node;
	}

	/** The records at the path: the objects of a list, or the object itself. */
	static List<JSONObject> records(JSONObject json, String path)
	{
		List<JSONObject> found = new ArrayList<JSONObject>();
		Object node = at(json, path);
		if (node instanceof JSONObject)
			found.add((JSONObject) node);
		else if (node instanceof JSONArray) {
			for (Object item : (JSONArray) node) {
				if (item instanceof JSONObject)
					found.add((JSONObject) item);
			}
		}
		return found;
	}

	/**
	 * Puts value into row under name: an object by its keys, joined to name with "_"; a list of
	 * plain values as their text joined with ","; any other list as JSON text.
	 */
	static void flatten(String name, Object value, Map<String, String> row)
	{
		if (value instanceof JSONObject) {
			JSONObject o = (JSONObject) value;
			for (String key : o.keySet())
				flatten((name.isEmpty() ? "" : name + "_") + key.toLowerCase(), o.get(key), row);
		}
		else if (value instanceof JSONArray) {
			StringBuilder text = new StringBuilder();
			for (Object item : (JSONArray) value) {
				if (item instanceof JSONObject || item instanceof JSONArray) {
					row.put(name, value.toString());
					return;
				}
				text.append(text.length() > 0 ? "," : "").append(item);
			}
			row.put(name, text.toString());
		}
		else
			row.put(name, value == null || value == JSONObject.NULL ? null : value.toString());
	}

	/** The path below the repeat path, or the path itself when it is not below it. */
	private static String below(String repeat, String path)
	{
		return path.startsWith(repeat) ? path.substring(repeat.length()) : path;
	}

	/**
	 * The rows of the response at the settings' repeatElementXpath, with the aggregatexpaths#
	 * subtrees as JSON text under their aggregatenames#, and for LimitOffsetPaging the page
	 * (pageoffset) and the page count (totalpages). A record gives a row for each entry at the
	 * SubRepeatElementXPath below it, with the entry's values under their full path's names, or
	 * its one row if it has none there. The rows share one column index.
	 */
	Vector<xce> a(JSONObject json, RequestSettings settings)
	{
		String repeat = settings.a("repeatElementXpath"), sub = settings.a("SubRepeatElementXPath");
		sub = lpe.F(sub) ? null : below(repeat, sub);
		String subName = sub == null ? null : sub.replaceFirst("^/", "").replace('/', '_').toLowerCase();
		Vector<String> paths = settings.b("aggregatexpaths#"), names = settings.b("aggregatenames#");
		Object paging = lpe.F(settings.a("LimitOffsetPaging")) ? null : at(json, settings.a("LimitOffsetPaging"));
		HashMap<String, Integer> index = new HashMap<String, Integer>();
		List<Map<String, String>> read = new ArrayList<Map<String, String>>();
		for (JSONObject record : records(json, repeat)) {
			Map<String, String> row = new LinkedHashMap<String, String>();
			flatten("", record, row);
			for (int i = 0; i < paths.size() && i < names.size(); i++) {
				Object subtree = at(record, below(repeat, paths.get(i)));
				row.put(names.get(i), subtree == null ? null : subtree.toString());
			}
			if (paging instanceof JSONObject) {
				row.put("pageoffset", ((JSONObject) paging).optString("page", null));
				row.put("totalpages", ((JSONObject) paging).optString("pages", null));
			}
			List<JSONObject> entries = sub == null ? new ArrayList<JSONObject>() : records(record, sub);
			for (JSONObject entry : entries) {
				Map<String, String> each = new LinkedHashMap<String, String>(row);
				flatten(subName, entry, each);
				read.add(each);
			}
			if (entries.isEmpty())
				read.add(row);
		}
		for (Map<String, String> row : read) {
			for (String column : row.keySet())
				index.putIfAbsent(column, index.size());
		}
		Vector<xce> rows = new Vector<xce>();
		for (Map<String, String> row : read) {
			Vector<String> values = new Vector<String>(Collections.nCopies(index.size(), (String) null));
			for (Map.Entry<String, String> value : row.entrySet())
				values.set(index.get(value.getKey()), value.getValue());
			rows.add(new xce(index, values));
		}
		return rows;
	}
}

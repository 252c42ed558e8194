package DraneZo;

import org.json.JSONObject;
import org.json.JSONTokener;

/** A JSON object built from /json/... paths and raw JSON values. */
class QueryBuilder
{
	private final JSONObject root = new JSONObject();

	/** Puts the raw JSON value at the path: add("/json/profile/email", "\"a@b.c\"") gives {"profile":{"email":"a@b.c"}}. */
	void add(String path, String value)
	{
		if (path.startsWith("/json/"))
			path = path.substring("/json/".length());
		String[] names = Strings.split(path, "/");
		JSONObject node = root;
		for (int i = 0; i < names.length - 1; i++) {
			if (node.optJSONObject(names[i]) == null)
				node.put(names[i], new JSONObject());
			node = node.getJSONObject(names[i]);
		}
		node.put(names[names.length - 1], new JSONTokener(value).nextValue());
	}

	@Override
	public String toString()
	{
		return root.toString();
	}
}

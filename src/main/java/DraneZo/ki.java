package DraneZo;

import java.util.Map;
import java.util.TreeMap;

/** The client behind a component: its properties, read by name, and the objects it reports to. */
class ki
{
	/** Raised while the owner sets the default property values. */
	boolean bF;

	private final xga owner;
	private final Object notifyRef;
	private final Map<String, String> properties = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

	ki(xga owner, Object notifyRef)
	{
		this.owner = owner;
		this.notifyRef = notifyRef;
	}

	void e(boolean v) { put("e", String.valueOf(v)); }

	void N(int v) { put("N", count(v)); }

	void e_(String v) { put("e_", v == null ? "" : v); }

	void j(boolean v) { put("j", String.valueOf(v)); }

	void G(int v) { put("G", count(v)); }

	void i(int v) { put("i", count(v)); }

	/** The value of the named property; an unknown name is an error. */
	String aS(String key)
	{
		String v = key == null ? null : properties.get(key);
		if (v == null)
			throw new uaa("Unknown property: " + key);
		return v;
	}

	private void put(String name, String value)
	{
		properties.put(name, value);
	}

	private static String count(int v)
	{
		if (v < 0)
			throw new uaa("Value must not be negative: " + v);
		return String.valueOf(v);
	}
}

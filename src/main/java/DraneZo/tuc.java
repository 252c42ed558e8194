package DraneZo;

import java.util.HashMap;

/** An item: attribute values by name. */
class tuc
{
	private final HashMap<String, String> values = new HashMap<String, String>();

	/** The value of attr, or null when the item has none. */
	String d(String attr) { return values.get(attr); }

	/** Sets attr to value and gives this item. */
	tuc a(String attr, String value)
	{
		values.put(attr, value);
		return this;
	}
}

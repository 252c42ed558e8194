package DraneZo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

/** One item of a script: named text values in the order they were set. */
class DataItem
{
	private final LinkedHashMap<String, String> attributes = new LinkedHashMap<String, String>();

	DataItem()
	{
	}

	/** A copy of other's attributes. */
	DataItem(DataItem other)
	{
		attributes.putAll(other.attributes);
	}

	/** The value of the attribute, or null when it is not set. */
	String get(String key)
	{
		return attributes.get(key);
	}

	void set(String key, String value)
	{
		attributes.put(key, value);
	}

	/** Removes the attributes whose names match the pattern, where * stands for any characters. */
	void clearAttributes(String pattern)
	{
		ArrayList<String> pieces = new ArrayList<String>();
		for (String piece : Strings.split(pattern, "*"))
			pieces.add(Pattern.quote(piece));
		Pattern names = Pattern.compile(String.join(".*", pieces), Pattern.CASE_INSENSITIVE);
		attributes.keySet().removeIf(name -> names.matcher(name).matches());
	}
}

package DraneZo;

import java.sql.Types;
import java.util.Map;
import java.util.TreeMap;

/** A column of a table: the attributes of its attr or input element, read by name without regard to case. */
class Template extends tgb
{
	private final TreeMap<String, String> attributes = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

	Template(Map<String, String> attributes)
	{
		this.attributes.putAll(attributes);
	}

	/** The column's name. */
	String name()
	{
		return attributes.get("name");
	}

	/** The attribute's value, or null; INFO:VALUE is the values list. */
	String get(String attr)
	{
		return attributes.get(Strings.same(attr, "INFO:VALUE") ? "values" : attr);
	}

	/** Whether the column is read-only. */
	boolean isNotUpdatable()
	{
		return Strings.toBoolean(get("readonly"), false);
	}

	/** The java.sql.Types value of the column's xs:type; text when it has none. */
	int getType()
	{
		String type = Strings.normalize(get("xs:type"));
		if ("boolean".equals(type))
			return Types.BOOLEAN;
		if ("datetime".equals(type))
			return Types.TIMESTAMP;
		if ("integer".equals(type))
			return Types.INTEGER;
		return Types.VARCHAR;
	}
}

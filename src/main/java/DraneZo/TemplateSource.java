package DraneZo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A table's columns and settings, read from its script: each attr or input element is a column and
 * each rsb:set element a setting. The scripts are not well-formed XML, so their attributes are
 * scanned rather than parsed.
 */
class TemplateSource
{
	private static final Pattern COLUMN = Pattern.compile("<(?:attr|input)(?=[\\s/>])([^>]*)>", Pattern.CASE_INSENSITIVE);
	private static final Pattern SETTING = Pattern.compile("<rsb:set(?=[\\s/>])([^>]*)>", Pattern.CASE_INSENSITIVE);
	private static final Pattern ATTRIBUTE = Pattern.compile("([\\w:.-]+)\\s*=\\s*(?:\"([^\"]*)\"?|([^\\s/]+))");

	private final ArrayList<Template> templates = new ArrayList<Template>();
	private final TreeMap<String, String> settings = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

	TemplateSource(String script)
	{
		Matcher m = COLUMN.matcher(script);
		while (m.find())
			templates.add(new Template(attributes(m.group(1))));
		m = SETTING.matcher(script);
		while (m.find()) {
			Map<String, String> set = attributes(m.group(1));
			if (set.get("attr") != null)
				settings.put(set.get("attr"), set.get("value"));
		}
	}

	/** The columns and settings of a table in the Slack catalog, such as forTable("Channels"). */
	static TemplateSource forTable(String table) throws SlackException, DriverException
	{
		String script = SchemaCatalog.forSlack().getScript(table + ".RSD");
		if (script == null)
			throw Errors.create("Invalid Statement", "'{0}' is not a table.", table);
		return new TemplateSource(script);
	}

	/** The attributes of an element's text by name, without regard to case; the first of a repeated name counts. */
	private static Map<String, String> attributes(String text)
	{
		TreeMap<String, String> attributes = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		Matcher m = ATTRIBUTE.matcher(text);
		while (m.find())
			attributes.putIfAbsent(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
		return attributes;
	}

	/** The columns in script order. */
	List<Template> getTemplates()
	{
		return Collections.unmodifiableList(templates);
	}

	/** The column of that name without regard to case, or null. */
	Template getTemplate(String name)
	{
		for (Template template : templates)
			if (Strings.same(template.name(), name))
				return template;
		return null;
	}

	/** The value of a setting, such as RepeatElementXPath, or null. */
	String getSetting(String name)
	{
		return settings.get(name);
	}

	/** The settings by name, without regard to case. */
	Map<String, String> getSettings()
	{
		return Collections.unmodifiableMap(settings);
	}
}

package DraneZo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Helpers of the URL builders: operation names, columns, filters and query strings. */
class UrlUtils
{
	private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^}]*)\\}");

	/** The operation's name as SlackApi keys its method templates: SELECT, INSERT, UPDATE or DELETE. */
	static String toName(OperationType op)
	{
		return op.name();
	}

	/** The table's column of that name; an error when it has none. */
	static Template findTemplate(String name, TemplateSource ctx) throws SlackException
	{
		Template template = ctx.getTemplate(name);
		if (template == null)
			throw Errors.create("Invalid Statement", "'{0}' is not a column of this table.", name);
		return template;
	}

	/**
	 * Resolves a filter shaped column, operator, literal: left gets the column's template and its name
	 * under attr (its own name when it has none), right the literal's text. Any other shape gives false.
	 */
	static boolean resolveFilter(Filter f, Binding left, Binding right, TemplateSource ctx, Operator op, String attr) throws SlackException
	{
		Field column = f.getColumn();
		if (op == null || column == null)
			return false;
		left.template = findTemplate(column.getName(), ctx);
		left.value = Strings.isEmpty(left.template.get(attr)) ? left.template.name() : left.template.get(attr);
		right.value = ((Literal) f.getRight()).getName();
		return true;
	}

	/** Throws the error for method templates that were left unfilled, naming the values each one needs. */
	static void checkTemplates(String[] urls) throws SlackException
	{
		String needs = "";
		for (String url : urls) {
			String names = "";
			Matcher m = PLACEHOLDER.matcher(url);
			while (m.find())
				names += (names.length() > 0 ? ", " : "") + m.group(1);
			if (names.length() > 0)
				needs += (needs.length() > 0 ? "; " : "") + names;
		}
		if (needs.length() > 0)
			throw Errors.create("Invalid Statement", "The statement lacks the values of this operation; it needs one of: {0}.", needs);
	}

	/** The query string of the parameters, such as "?a=1&b=2", with values encoded; "" when there are none. */
	static String buildQuery(List<Param> params)
	{
		StringBuilder query = new StringBuilder();
		for (Param param : params)
			query.append(query.length() == 0 ? "?" : "&").append(param.name).append('=').append(Strings.encode(param.value));
		return query.toString();
	}
}

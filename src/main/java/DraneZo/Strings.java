package DraneZo;

import java.util.ArrayList;

/** String helpers of the data provider; Util, StringUtil and lpe hand their work to these. */
class Strings
{
	/** Whether s is null or has no characters. */
	static boolean isEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	/** Whether a and b are equal without regard to case; two nulls are equal. */
	static boolean same(String a, String b)
	{
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	/** Splits s at every occurrence of the literal separator, keeping empty pieces. */
	static String[] split(String s, String sep)
	{
		if (s == null)
			return new String[0];
		ArrayList<String> parts = new ArrayList<String>();
		int from = 0, pos;
		while (!isEmpty(sep) && (pos = s.indexOf(sep, from)) >= 0) {
			parts.add(s.substring(from, pos));
			from = pos + sep.length();
		}
		parts.add(s.substring(from));
		return parts.toArray(new String[0]);
	}

	/** true, yes, on or 1 as true; false, no, off or 0 as false; anything else gives dflt. */
	static boolean toBoolean(String s, boolean dflt)
	{
		if (s == null)
			return dflt;
		switch (s.trim().toLowerCase()) {
			case "true": case "yes": case "on": case "1": return true;
			case "false": case "no": case "off": case "0": return false;
			default: return dflt;
		}
	}

	/** The message of e, or its class name when it has none. */
	static String messageOf(Exception e)
	{
		return isEmpty(e.getMessage()) ? e.getClass().getName() : e.getMessage();
	}

	/** The text of a value, such as true or 1700000000. */
	static String toText(Object value)
	{
		return String.valueOf(value);
	}

	/** s encoded for a URL's query string in UTF-8; null gives "". */
	static String encode(String s)
	{
		return s == null ? "" : java.net.URLEncoder.encode(s, java.nio.charset.StandardCharsets.UTF_8);
	}

	/** The lookup form of a name: trimmed and in lower case. */
	static String normalize(String s)
	{
		return s == null ? null : s.trim().toLowerCase();
	}

	/** The items of a in a new list. */
	static ArrayList<String> toList(String[] a)
	{
		return new ArrayList<String>(java.util.Arrays.asList(a));
	}

	/** s as a whole number, or dflt when it is empty or not a number. */
	static int toInt(String s, int dflt)
	{
		try {
			return Integer.parseInt(s.trim());
		}
		catch (RuntimeException e) {
			return dflt;
		}
	}

	/** Whether s starts with prefix, with or without regard to case; null gives false. */
	static boolean startsWith(String s, String prefix, boolean ignoreCase)
	{
		return s != null && prefix != null && s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
	}

	/** Whether part occurs in s, with or without regard to case; null gives false. */
	static boolean contains(String s, String part, boolean ignoreCase)
	{
		return s != null && part != null && (ignoreCase ? s.toLowerCase().contains(part.toLowerCase()) : s.contains(part));
	}

	/** s with every occurrence of the literal from replaced by to; null gives null. */
	static String replace(String s, String from, String to)
	{
		return s == null ? null : s.replace(from, to);
	}

	/** The pieces of a, each trimmed. */
	static String[] trim(String[] a)
	{
		String[] trimmed = new String[a.length];
		for (int i = 0; i < a.length; i++)
			trimmed[i] = a[i] == null ? null : a[i].trim();
		return trimmed;
	}
}

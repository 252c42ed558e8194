package DraneZo;

import java.util.ArrayList;

/** String helpers of the script handlers and formatters. */
class StringUtil
{
	static boolean isNullOrEmpty(String s) { return Strings.isEmpty(s); }

	static boolean equalsIgnoreCase(String a, String b) { return Strings.same(a, b); }

	/** s, or dflt when s is empty. */
	static String defaultIfEmpty(String s, String dflt) { return Strings.isEmpty(s) ? dflt : s; }

	/** Splits s at sep, trimming each piece when asked; empty pieces are dropped. */
	static String[] split(String s, boolean trim, char sep)
	{
		ArrayList<String> parts = new ArrayList<String>();
		for (String part : Strings.split(s, String.valueOf(sep))) {
			if (trim)
				part = part.trim();
			if (part.length() > 0)
				parts.add(part);
		}
		return parts.toArray(new String[0]);
	}
}

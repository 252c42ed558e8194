package DraneZo;

/** String helpers of the engine. */
class lpe
{
	/** Whether s is null or empty. */
	static boolean F(String s) { return Strings.isEmpty(s); }

	/** s as a whole number, or dflt. */
	static int a(String s, int dflt) { return Strings.toInt(s, dflt); }

	/** s as a whole number, or 0. */
	static int z(String s) { return Strings.toInt(s, 0); }

	/** Whether a and b are equal without regard to case. */
	static boolean j(String a, String b) { return Strings.same(a, b); }

	/** Whether s starts with prefix. */
	static boolean d(String s, String prefix, boolean ignoreCase) { return Strings.startsWith(s, prefix, ignoreCase); }

	/** Whether part occurs in s. */
	static boolean f(String s, String part, boolean ignoreCase) { return Strings.contains(s, part, ignoreCase); }

	/** s encoded for a URL's query string. */
	static String G(String s) { return Strings.encode(s); }

	/** s split at sep. */
	static String[] n(String s, String sep) { return Strings.split(s, sep); }

	/** The pieces, each trimmed. */
	static String[] a(String[] parts) { return Strings.trim(parts); }

	/** s with from replaced by to. */
	static String b(String s, String from, String to) { return Strings.replace(s, from, to); }
}

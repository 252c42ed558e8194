package DraneZo;

/** String helpers of the connection pool and the API tables. */
class Util
{
	static boolean isEmpty(String s) { return Strings.isEmpty(s); }

	static boolean toBoolean(String s, boolean dflt) { return Strings.toBoolean(s, dflt); }

	static String[] split(String s, String sep) { return Strings.split(s, sep); }

	static String getErrorMessage(Exception e) { return Strings.messageOf(e); }
}

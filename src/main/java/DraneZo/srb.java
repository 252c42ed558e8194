package DraneZo;

/** String helpers of the writers. */
class srb
{
	/** Whether s is null or empty. */
	static boolean a(String s) { return Strings.isEmpty(s); }

	/** s with &, <, >, " and ' written as XML entities; null gives an empty string. */
	static String e(String s)
	{
		if (s == null)
			return "";
		StringBuilder sb = new StringBuilder(s.length());
		for (char ch : s.toCharArray()) {
			switch (ch) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(ch);
			}
		}
		return sb.toString();
	}
}

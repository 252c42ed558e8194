package DraneZo;

/** Conversions of values. */
class owc
{
	/** The text of x, or null when x is null. */
	static String a(Object x) { return x == null ? null : x.toString(); }
}

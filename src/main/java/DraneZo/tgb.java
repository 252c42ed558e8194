package DraneZo;

/** A column of a table as the request handlers read it; Template is the column, a() and g() its get() and name(). */
abstract class tgb
{
	abstract String get(String attr);

	abstract String name();

	String a(String attr)
	{
		return get(attr);
	}

	String g()
	{
		return name();
	}
}

package DraneZo;

/** A named request parameter. */
class Param
{
	final String name;
	final String value;

	Param(String name, String value)
	{
		this.name = name;
		this.value = value;
	}
}

package DraneZo;

/** A name and value of a script element. */
class ScriptAttribute
{
	private final String name;
	private final String value;

	ScriptAttribute(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public String getName() { return name; }

	public String getValue() { return value; }
}

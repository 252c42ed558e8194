package DraneZo;

/** A constant of a statement: text, or a number that is written bare. */
class Literal extends Field
{
	private final Object value;

	Literal(Object value)
	{
		super(String.valueOf(value));
		this.value = value;
	}

	Object getValue()
	{
		return value;
	}
}

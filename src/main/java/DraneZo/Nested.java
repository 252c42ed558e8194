package DraneZo;

/** A select nested in a condition as a value, such as the subquery of EXISTS. */
class Nested extends Field
{
	Nested(Select select)
	{
		super(select, null);
	}
}

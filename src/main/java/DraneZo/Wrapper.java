package DraneZo;

/** A select wrapped as a named field: (SELECT ...) AS name. */
class Wrapper extends Field
{
	Wrapper(Select select, String name)
	{
		super(select, name);
	}
}

package DraneZo;

/** A clause in parentheses. */
class Grouping implements Clause
{
	private final Clause inner;

	Grouping(Clause inner)
	{
		this.inner = inner;
	}

	Clause getInner()
	{
		return inner;
	}
}

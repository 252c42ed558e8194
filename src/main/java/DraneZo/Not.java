package DraneZo;

/** The negation of a condition: NOT inner. */
class Not extends Condition
{
	private final Condition inner;

	Not(Condition inner)
	{
		this.inner = inner;
	}

	Condition getInner()
	{
		return inner;
	}
}

package DraneZo;

/** EXISTS inner, whose value is usually a nested select. */
class Exists extends Condition
{
	private final Condition inner;

	Exists(Condition inner)
	{
		this.inner = inner;
	}

	Condition getInner()
	{
		return inner;
	}
}

package DraneZo;

/** The range of a filter: BETWEEN low AND high. */
class Between implements Clause
{
	private final Clause low;
	private final Clause high;

	Between(Clause low, Clause high)
	{
		this.low = low;
		this.high = high;
	}

	Clause getLow()
	{
		return low;
	}

	Clause getHigh()
	{
		return high;
	}
}

package DraneZo;

/** A clause compared with a grouping, such as Id = (SELECT ...); with no right side, the left alone. */
class Comparison extends Condition
{
	private final Clause left;
	private final Operator operator;
	private final Grouping right;

	Comparison(Clause left, Operator operator, Grouping right)
	{
		this.left = left;
		this.operator = operator;
		this.right = right;
	}

	Clause getLeft()
	{
		return left;
	}

	Operator getOperator()
	{
		return operator;
	}

	Clause getRight()
	{
		return right;
	}
}

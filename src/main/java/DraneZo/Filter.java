package DraneZo;

/** A condition that compares two sides, such as Name = 'general'. */
class Filter extends Condition
{
	private final Clause left;
	private final Operator operator;
	private final Clause right;

	Filter(Clause left, Operator operator, Clause right)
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

	/** The column of a filter shaped column, operator, literal; null for any other shape. */
	Field getColumn()
	{
		return operator != null && left != null && left.getClass() == Field.class && right instanceof Literal ? (Field) left : null;
	}
}

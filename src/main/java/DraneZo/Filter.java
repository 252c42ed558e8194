package DraneZo;

/**
 * A condition that compares two sides, such as Name = 'general'. A function is a predicate written
 * in place of the operator, such as LIKE or IS NULL. The value clause is written last, such as the
 * BETWEEN of a range, or stands alone as the whole condition when there is no left side.
 */
class Filter extends Condition
{
	private final Clause left;
	private final Operator operator;
	private final Clause right;
	private final String function;
	private final Clause valueClause;

	Filter(Clause left, Operator operator, Clause right)
	{
		this(left, operator, right, null, null);
	}

	Filter(Clause left, Operator operator, Clause right, String function, Clause valueClause)
	{
		this.left = left;
		this.operator = operator;
		this.right = right;
		this.function = function;
		this.valueClause = valueClause;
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

	String getFunction()
	{
		return function;
	}

	Clause getValueClause()
	{
		return valueClause;
	}

	/** The column of a filter shaped column, operator, literal; null for any other shape. */
	Field getColumn()
	{
		return operator != null && left != null && left.getClass() == Field.class && right instanceof Literal ? (Field) left : null;
	}
}

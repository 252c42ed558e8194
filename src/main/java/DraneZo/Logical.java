package DraneZo;

/** Two conditions joined by AND or OR. */
class Logical extends Condition
{
	private final LogicalOp op;
	private final Condition left;
	private final Condition right;

	Logical(LogicalOp op, Condition left, Condition right)
	{
		this.op = op;
		this.left = left;
		this.right = right;
	}

	LogicalOp getOp()
	{
		return op;
	}

	Condition getLeft()
	{
		return left;
	}

	Condition getRight()
	{
		return right;
	}
}

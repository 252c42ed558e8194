package DraneZo;

/** A table of a select's FROM: the table (left) and its alias (right, may be null). */
class Relation implements Source
{
	private final Field left;
	private final Field right;

	Relation(Field left, Field right)
	{
		this.left = left;
		this.right = right;
	}

	Field getLeft()
	{
		return left;
	}

	Field getRight()
	{
		return right;
	}
}

package DraneZo;

/** A JOIN of a select: the source joined, ON left = right. */
class Join
{
	private final Source source;
	private final Field left;
	private final Field right;

	Join(Source source, Field left, Field right)
	{
		this.source = source;
		this.left = left;
		this.right = right;
	}

	Source getSource()
	{
		return source;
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

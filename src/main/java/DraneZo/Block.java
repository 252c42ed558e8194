package DraneZo;

/** A block of clauses that all hold, such as the WHERE of an endpoint. */
class Block extends Field
{
	private final Clause[] clauses;

	Block(Clause... clauses)
	{
		super((Select) null, null);
		this.clauses = clauses.clone();
	}

	Clause[] getClauses()
	{
		return clauses.clone();
	}
}

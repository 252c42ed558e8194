package DraneZo;

/** A list of clauses: the values of an IN list, or the WHERE items of a select. */
class ClauseList implements Clause
{
	private final Clause[] items;

	ClauseList(Clause... items)
	{
		this.items = items.clone();
	}

	Clause[] getItems()
	{
		return items.clone();
	}
}

package DraneZo;

import java.util.Collections;
import java.util.List;

/** A SELECT: its fields (none for all), its source, an optional join and its WHERE items. */
class Select
{
	private final List<Field> fields;
	private final Source from;
	private final Join join;
	private final ClauseList where;

	Select(List<Field> fields, Source from, Join join, ClauseList where)
	{
		this.fields = fields == null ? Collections.<Field>emptyList() : List.copyOf(fields);
		this.from = from;
		this.join = join;
		this.where = where == null ? new ClauseList() : where;
	}

	List<Field> getFields()
	{
		return fields;
	}

	Source getFrom()
	{
		return from;
	}

	Join getJoin()
	{
		return join;
	}

	ClauseList getWhere()
	{
		return where;
	}
}

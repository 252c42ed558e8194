package DraneZo;

import java.util.List;

/** Selects read as one table: (SELECT ... UNION SELECT ...) AS head (fields). */
class Query implements Source
{
	private final Field head;
	private final List<Field> fields;
	private final List<Select> selects;

	Query(Field head, List<Field> fields, List<Select> selects)
	{
		this.head = head;
		this.fields = List.copyOf(fields);
		this.selects = List.copyOf(selects);
	}

	Field getHead()
	{
		return head;
	}

	List<Field> getFields()
	{
		return fields;
	}

	List<Select> getSelects()
	{
		return selects;
	}
}

package DraneZo;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** A statement on a table: its WHERE tree, its SET items, and the most rows it asks for (0 for all). */
class Statement
{
	private final String table;
	private final Clause where;
	private final List<Field> items;
	private final int limit;

	Statement(String table, Clause where, List<Field> items, int limit)
	{
		this.table = table;
		this.where = where;
		this.items = items == null ? Collections.<Field>emptyList() : Collections.unmodifiableList(items);
		this.limit = limit;
	}

	String getTable()
	{
		return table;
	}

	Clause getWhere()
	{
		return where;
	}

	List<Field> getItems()
	{
		return items;
	}

	int getLimit()
	{
		return limit;
	}

	/** The values the WHERE gives columns with '=' through AND, by column name without regard to case. */
	Map<String, String> getInputs()
	{
		TreeMap<String, String> inputs = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		addInputs(inputs, where);
		return inputs;
	}

	private static void addInputs(Map<String, String> inputs, Clause clause)
	{
		if (clause instanceof Logical && ((Logical) clause).getOp() == LogicalOp.And) {
			addInputs(inputs, ((Logical) clause).getLeft());
			addInputs(inputs, ((Logical) clause).getRight());
		} else if (clause instanceof Filter && ((Filter) clause).getOperator() == Operator.EQUAL) {
			Filter filter = (Filter) clause;
			if (filter.getColumn() != null)
				inputs.put(filter.getColumn().getName(), ((Literal) filter.getRight()).getName());
		}
	}
}

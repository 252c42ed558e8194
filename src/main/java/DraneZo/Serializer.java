/*
 * Turns the SQL model into SQL text by recursive descent. serialize joins the top-level clauses
 * with spaces, and text picks each clause's form by its runtime type. select and source write
 * whole SELECTs, joins and UNION subqueries, calling back into text for every part. operand and
 * join decide where parentheses go, so nested AND and OR keep their grouping. The methods keep no
 * state between calls.
 */
package DraneZo;

/** Writes the SQL model as SQL text. */
class Serializer
{
	static Serializer create()
	{
		return new Serializer();
	}

	/** The SQL text of the nodes, separated by spaces. */
	String serialize(NodeList nodes)
	{
		return join(nodes.toArray(new Clause[0]), " ", null);
	}

	private String text(Clause c)
	{
		if (c instanceof Literal) {
			Object value = ((Literal) c).getValue();
			if (value == null)
				return "NULL";
			// Numbers go bare; other values are quoted with inner quotes doubled, so O'Brien
			// becomes 'O''Brien'.
			return value instanceof Number ? value.toString() : "'" + value.toString().replace("'", "''") + "'";
		}
		if (c instanceof Block)
			return join(((Block) c).getClauses(), " AND ", LogicalOp.And);
		// Wrapper extends Field, so this check must come before the plain Field case, or the
		// select would be written as only its name.
		if (c instanceof Nested || c instanceof Wrapper) {
			Field f = (Field) c;
			return "(" + select(f.getSelect()) + ")" + (f.getName() != null ? " AS " + f.getName() : "");
		}
		if (c instanceof Field)
			return ((Field) c).getName();
		if (c instanceof Grouping)
			return "(" + text(((Grouping) c).getInner()) + ")";
		if (c instanceof Between)
			return "BETWEEN " + text(((Between) c).getLow()) + " AND " + text(((Between) c).getHigh());
		if (c instanceof ClauseList)
			return join(((ClauseList) c).getItems(), ", ", null);
		if (c instanceof Logical) {
			Logical l = (Logical) c;
			// For a OR (b AND c), the right operand's operator differs, so it keeps its
			// parentheses; an OR operand inside an OR stays bare.
			return operand(l.getLeft(), l.getOp()) + " " + l.getOp().name().toUpperCase() + " " + operand(l.getRight(), l.getOp());
		}
		// With no enclosing operator, any Logical operand of NOT or EXISTS is parenthesized.
		if (c instanceof Not)
			return "NOT " + operand(((Not) c).getInner(), null);
		if (c instanceof Exists)
			return "EXISTS " + operand(((Exists) c).getInner(), null);
		if (c instanceof Comparison) {
			Comparison cmp = (Comparison) c;
			// A comparison with no right side writes only its left side.
			return text(cmp.getLeft()) + (cmp.getRight() != null ? " " + cmp.getOperator().sql + " " + text(cmp.getRight()) : "");
		}
		if (c instanceof Filter) {
			Filter f = (Filter) c;
			String sql = f.getLeft() == null ? "" : text(f.getLeft());
			// A function name takes the place of the operator when both are set.
			if (!Strings.isEmpty(f.getFunction()))
				sql += " " + f.getFunction();
			else if (f.getOperator() != null)
				sql += " " + f.getOperator().sql;
			if (f.getRight() != null)
				sql += " " + text(f.getRight());
			// The space is left out when nothing came before the value clause.
			if (f.getValueClause() != null)
				sql += (sql.length() > 0 ? " " : "") + text(f.getValueClause());
			return sql;
		}
		throw new IllegalArgumentException("No SQL text for " + (c == null ? "null" : c.getClass().getSimpleName()));
	}

	/** The clause's text, in parentheses when it is a Logical of another operator than the one it stands in (null for none). */
	private String operand(Clause c, LogicalOp within)
	{
		return c instanceof Logical && ((Logical) c).getOp() != within ? "(" + text(c) + ")" : text(c);
	}

	/** The clauses' texts joined by the separator; within an AND or OR, as operands of it. */
	private String join(Clause[] clauses, String separator, LogicalOp within)
	{
		String sql = "";
		// The separator goes in only after non-empty text, so an empty first piece adds no leading
		// separator, and no clauses give "".
		for (Clause c : clauses)
			sql += (sql.length() > 0 ? separator : "") + (within != null ? operand(c, within) : text(c));
		return sql;
	}

	private String select(Select s)
	{
		// No fields means SELECT *.
		String sql = "SELECT " + (s.getFields().isEmpty() ? "*" : join(s.getFields().toArray(new Clause[0]), ", ", null));
		sql += " FROM " + source(s.getFrom());
		if (s.getJoin() != null)
			sql += " JOIN " + source(s.getJoin().getSource()) + " ON " + text(s.getJoin().getLeft()) + " = " + text(s.getJoin().getRight());
		// WHERE items are joined as AND operands, so an OR item comes out in parentheses.
		if (s.getWhere().getItems().length > 0)
			sql += " WHERE " + join(s.getWhere().getItems(), " AND ", LogicalOp.And);
		return sql;
	}

	private String source(Source from)
	{
		if (from instanceof Relation) {
			Relation r = (Relation) from;
			return text(r.getLeft()) + (r.getRight() != null ? " AS " + text(r.getRight()) : "");
		}
		// Any source that is not a Relation is taken to be a Query.
		Query q = (Query) from;
		String sql = "";
		for (Select s : q.getSelects())
			sql += (sql.length() > 0 ? " UNION " : "") + select(s);
		sql = "(" + sql + ") AS " + text(q.getHead());
		// For head h and fields x, y this gives (SELECT ... UNION SELECT ...) AS h (x, y).
		return q.getFields().isEmpty() ? sql : sql + " (" + join(q.getFields().toArray(new Clause[0]), ", ", null) + ")";
	}
}

/*
 * Gathers every Literal field reachable from a condition tree into a flat list, in depth-first,
 * left-to-right order. collectFilters starts from a Condition, and the other methods call each
 * other recursively to walk conditions, clauses, nested selects, joins and sources. Only Literal
 * instances are added. A node type that no branch matches is passed over without error, and a null
 * child is skipped because instanceof is false for null.
 */
package DraneZo;

import java.util.ArrayList;
import java.util.List;

class FilterCollector {

	/**
	 * Each call returns a new list, so results from separate calls never share state.
	 */
	public static List<Field> collectFilters(Condition where) {
		ArrayList<Field> filters = new ArrayList<Field>();
		collectCondition(filters, where);
		return filters;
	}

	private static void collectField(List<Field> filters, Field field) {
		// A Block adds nothing itself; each of its clauses is walked as a clause.
		if (field instanceof Block) {
			Block blk = (Block) field;
			for (Clause inner : blk.getClauses())
				collectBlock(filters, inner);
		} else if (field instanceof Nested || field instanceof Wrapper) {
			// Nested and Wrapper fields are reached only through their select; the field itself is
			// never added.
			collectSelect(filters, field.getSelect());
		} else if (field instanceof Literal) {
			filters.add(field);
		}
	}

	private static void collectSelect(List<Field> filters, Select select) {
		collectFrom(filters, select.getFrom());
		Join join = select.getJoin();
		if (join != null) {
			collectField(filters, join.getLeft());
			collectField(filters, join.getRight());
		}
		// WHERE items are walked after FROM and JOIN, which fixes their place in the result order.
		for (Clause inner : select.getWhere().getItems())
			collectBlock(filters, inner);
	}

	private static void collectFrom(List<Field> filters, Source from) {
		if (from instanceof Relation) {
			Relation rel = (Relation) from;
			collectField(filters, rel.getLeft());
			collectField(filters, rel.getRight());
		} else if (from instanceof Query) {
			Query query = (Query) from;
			for (Field field : query.getFields())
				collectField(filters, field);
			collectField(filters, query.getHead());
			for (Select select : query.getSelects())
				collectSelect(filters, select);
		}
	}

	private static void collectBlock(List<Field> filters, Clause block) {
		if (block instanceof Field) {
			Field field = (Field) block;
			collectField(filters, field);
		} else if (block instanceof Grouping) {
			Grouping grp = (Grouping) block;
			collectBlock(filters, grp.getInner());
		} else if (block instanceof Between) {
			Between btw = (Between) block;
			collectBlock(filters, btw.getLow());
			collectBlock(filters, btw.getHigh());
		} else if (block instanceof Condition) {
			Condition condition = (Condition) block;
			collectCondition(filters, condition);
		} else if (block instanceof ClauseList) {
			ClauseList list = (ClauseList) block;
			Clause[] items = list.getItems();
			for (Clause clause : items) {
				collectBlock(filters, clause);
			}
		}
	}

	private static void collectCondition(List<Field> filters, Condition condition) {
		// Both sides of a Logical are visited whatever its operator, so literals under OR branches
		// are collected too.
		if (condition instanceof Logical) {
			Logical comb = (Logical) condition;
			collectCondition(filters, comb.getLeft());
			collectCondition(filters, comb.getRight());
		} else if (condition instanceof Not) {
			Not not = (Not) condition;
			collectCondition(filters, not.getInner());
		} else if (condition instanceof Exists) {
			Exists ex = (Exists) condition;
			collectCondition(filters, ex.getInner());
		} else if (condition instanceof Comparison) {
			Comparison cmp = (Comparison) condition;
			collectBlock(filters, cmp.getLeft());
			Clause clause = cmp.getRight();
			// The right side, when present, is read as a Grouping, and only its inner clause is
			// visited.
			if (clause != null)
				collectBlock(filters, ((Grouping) clause).getInner());
		} else if (condition instanceof Filter) {
			Filter filter = (Filter) condition;
			if (filter.getLeft() != null) {
				collectBlock(filters, filter.getLeft());
				// With the "PREDICT TRUE" function the right operand is skipped. The value clause
				// below is still visited, even when the left operand is null.
				if (!Strings.same("PREDICT TRUE", filter.getFunction()))
					collectBlock(filters, filter.getRight());
			}
			collectBlock(filters, filter.getValueClause());
		}
	}
}

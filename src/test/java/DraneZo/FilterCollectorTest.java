/*
 * Checks that FilterCollector walks a condition tree and gives back every literal compared in it,
 * depth first and left to right, including literals inside nested selects, joins, BETWEEN bounds,
 * grouped blocks and IN lists.
 */
package DraneZo;

import static DraneZo.Operator.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

class FilterCollectorTest
{
	/**
	 * Builds column = value, whose literal is one of the items the collector should return.
	 */
	static Filter f(String column, Object value)
	{
		return new Filter(new Field(column), EQUAL, new Literal(value));
	}

	static Select select(Source from, Join join, Condition where)
	{
		return new Select(List.of(), from, join, new ClauseList(where));
	}

	@Test
	void collectsEveryLiteral()
	{
		// The relation's Field name "t" is a table, not a literal, and must not appear in the
		// result.
		Relation t = new Relation(new Field("t"), null);
		Query query = new Query(new Field("q"), List.of(new Field("c1")), List.of(select(t, null, f("k", "k"))));
		// a nested select without a join, reading from a query
		Select plain = select(query, null, f("a", 1));
		Select joined = select(t, new Join(t, new Field("t.id"), new Literal("j")), f("b", 2));
		// Tree walk order: x from the NOT, then k and 1 from the nested select over the query,
		// then j and 2 from the joined select, then 3 and 4 from BETWEEN, y from the block, and 5
		// and 6 from the IN list.
		Condition where = new Logical(LogicalOp.And, new Logical(LogicalOp.And, new Logical(LogicalOp.And,
				new Not(f("c", "x")),
				new Exists(new Filter(null, null, null, null, new Nested(plain)))),
				new Comparison(new Field("d"), EQUAL, new Grouping(new Wrapper(joined, "w")))),
				new Logical(LogicalOp.Or,
						new Filter(new Field("e"), null, null, null, new Between(new Literal(3), new Literal(4))),
						new Logical(LogicalOp.Or,
								new Filter(new Block(f("g", "y")), null, new Literal("not a value"), "PREDICT TRUE", null),
								new Filter(new Field("i"), null, new Grouping(new ClauseList(new Literal(5), new Literal(6))), "IN", null))));
		List<Field> literals = FilterCollector.collectFilters(where);
		assertTrue(literals.stream().allMatch(l -> l instanceof Literal));
		// The literal "not a value" in the PREDICT TRUE filter is absent from the result, and
		// numbers come back as strings such as "1".
		assertEquals(List.of("x", "k", "1", "j", "2", "3", "4", "y", "5", "6"),
				literals.stream().map(Field::getName).collect(Collectors.toList()));
	}
}

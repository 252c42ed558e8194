package DraneZo;

import static DraneZo.Operator.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.Test;

class SlackEndpointTest
{
	static Filter f(String column, Operator op, Object value)
	{
		return new Filter(new Field(column), op, new Literal(value));
	}

	@Test
	void writesBlockAndCopies() throws Exception
	{
		Select channel = new Select(List.of(new Field("Id")), new Relation(new Field("Channels"), new Field("c")), null,
				new ClauseList(f("c.Name", EQUAL, "general")));
		Block where = new Block(f("Name", EQUAL, "it's"),
				new Logical(LogicalOp.Or, new Logical(LogicalOp.And, f("Size", BIGGER, 10), f("Size", SMALLER_EQUAL, 20.5)),
						new Not(new Logical(LogicalOp.Or, f("Mode", EQUAL, "post"), f("Mode", EQUAL, "snippet")))),
				new Filter(new Field("Created"), null, null, null, new Between(new Literal("2024-01-01"), new Literal("2024-02-01"))),
				new Exists(new Filter(null, null, null, null, new Nested(channel))));
		Options options = new Options();
		options.put("timeout", "30");
		SlackEndpoint endpoint = new SlackEndpoint(where, options, null);
		String sql = "WHERE Name = 'it''s' AND ((Size > 10 AND Size <= 20.5) OR NOT (Mode = 'post' OR Mode = 'snippet'))"
				+ " AND Created BETWEEN '2024-01-01' AND '2024-02-01'"
				+ " AND EXISTS (SELECT Id FROM Channels AS c WHERE c.Name = 'general')";
		assertEquals(sql, endpoint.appendTo(new StringBuilder("WHERE ")).toString());

		Endpoint copy = endpoint.copy();
		assertNotSame(endpoint, copy);
		assertEquals(endpoint, copy);
		assertEquals(sql, ((SlackEndpoint) copy).appendTo(new StringBuilder("WHERE ")).toString());
		// the original keeps the caller's options; the copy has its own
		options.put("timeout", "60");
		assertNotEquals(endpoint, copy);
	}
}

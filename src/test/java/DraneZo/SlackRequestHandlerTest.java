package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SlackRequestHandlerTest
{
	@BeforeAll
	static void standIn() throws Exception
	{
		SlackStandIn.start();
	}

	/** SELECT * FROM table WHERE column = value AND ... with the stand-in's bot token. */
	static List<Map<String, String>> select(String table, int limit, String pageSize, String... where) throws Exception
	{
		Condition condition = null;
		for (int i = 0; i < where.length; i += 2) {
			Filter filter = new Filter(new Field(where[i]), Operator.EQUAL, new Literal(where[i + 1]));
			condition = condition == null ? filter : new Logical(LogicalOp.And, condition, filter);
		}
		ConnectionInfo connection = new ConnectionInfo();
		connection.setProperty("OAuthAccessToken", "xoxb-stand-in-bot");
		connection.setProperty("PageSize", pageSize);
		return new sce(connection, new Statement(table, condition, null, limit)).a(SlackRequestHandler::new);
	}

	static String column(List<Map<String, String>> rows, String name)
	{
		StringBuilder values = new StringBuilder();
		for (Map<String, String> row : rows)
			values.append(values.length() > 0 ? "|" : "").append(row.get(name));
		return values.toString();
	}

	@Test
	void channelsOverCursorPagesAndALimitInOnePage() throws Exception
	{
		// the stand-in sends two channels a page
		List<Map<String, String>> rows = select("Channels", 0, null);
		assertEquals("C01|C02|G01|C03", column(rows, "Id"));
		assertEquals("Company news", rows.get(0).get("Topic"));
		assertEquals("2", rows.get(0).get("TotalMembers"));
		assertEquals("[\"lobby\"]", rows.get(0).get("PreviousNames"));
		assertEquals("true|true|false|true", column(rows, "IsPublic"));

		assertEquals("C01", column(select("Channels", 1, null), "Id"));
	}

	@Test
	void pinsOfAChannel() throws Exception
	{
		List<Map<String, String>> rows = select("Pins", 0, null, "ChannelId", "C01");
		assertEquals("1600000100.000100|F01|Fc01", column(rows, "Id"));
		assertEquals("message|file|file comment", column(rows, "Type"));
		assertEquals("C01|C01|C01", column(rows, "PinnedToChannelIds"));
		assertEquals("C01|C01|C01", column(rows, "ChannelId"));
		assertEquals("U01|U02|U01", column(rows, "CreatedBy"));
	}

	@Test
	void remindersFilesAndReplies() throws Exception
	{
		List<Map<String, String>> reminders = select("Reminders", 0, null);
		assertEquals("null|1600001200", column(reminders, "CompleteTimestamp"));
		assertEquals("U01|U02", column(reminders, "UserId"));

		// page/count paging, two files a page
		List<Map<String, String>> files = select("Files", 0, "2");
		assertEquals("F01|F02|F03", column(files, "Id"));
		assertEquals("C01|C02|C01", column(files, "PublicChannelIds"));

		List<Map<String, String>> thread = select("MessageReplies", 0, null, "ChannelId", "C01", "ParentMessageId", "1600000100.000100");
		assertEquals("1600000100.000100|1600000200.000200", column(thread, "Id"));
		assertEquals("1600000100.000100|1600000100.000100", column(thread, "ParentMessageId"));
		List<Map<String, String>> single = select("MessageReplies", 0, null, "ChannelId", "C01", "ParentMessageId", "1600000300.000300");
		assertEquals("1600000300.000300", column(single, "ParentMessageId"));
		assertEquals("C01", column(single, "ChannelId"));
	}

	@Test
	void messagesCreatedTimeAndChannelOfSearchMatches() throws Exception
	{
		// search matches name their channel as an object, read through ChannelId's second internal name
		List<Map<String, String>> found = select("Messages", 0, null, "SearchTerm", "a");
		assertEquals("1600000100.000100|1600000200.000200|1600000300.000300|1600000400.000400", column(found, "Id"));
		assertEquals(column(found, "Id"), column(found, "CreatedTime"));
		assertEquals("C01|C01|C01|C02", column(found, "ChannelId"));

		List<Map<String, String>> history = select("Messages", 0, null, "ChannelId", "C01");
		assertEquals("1600000100.000100|1600000300.000300", column(history, "Id"));
		assertEquals(column(history, "Id"), column(history, "CreatedTime"));
	}

	@Test
	void reactionsGiveARowForEachReactionOfAnItem() throws Exception
	{
		List<Map<String, String>> rows = select("Reactions", 0, null, "Users", "U01");
		assertEquals("1600000200.000200|1600000200.000200", column(rows, "Id"));
		assertEquals("wave|tada", column(rows, "Name"));
		assertEquals("1|2", column(rows, "Count"));
		assertEquals("U01|U01,U02", column(rows, "Users"));
	}

	@Test
	void userGroupsWithTheirUsers() throws Exception
	{
		List<Map<String, String>> groups = select("UserGroups", 0, null, "IncludeDisabled", "true");
		assertEquals("S01|S02", column(groups, "Id"));
		assertEquals("U01|", column(groups, "UserIds"));
	}

	@Test
	void slackErrorsEndInProviderException() throws Exception
	{
		ConnectionInfo connection = new ConnectionInfo();
		connection.setProperty("OAuthAccessToken", "xoxb-revoked");
		sce context = new sce(connection, new Statement("Users", null, null, 0));
		ProviderException e = assertThrows(ProviderException.class, () -> context.a(SlackRequestHandler::new));
		assertEquals("\"invalid_auth\"", e.getMessage());

		ProviderException missing = assertThrows(ProviderException.class, () -> select("Pins", 0, null, "ChannelId", "C99"));
		assertEquals("\"channel_not_found\"", missing.getMessage());
	}
}

package DraneZo;

import static DraneZo.OperationType.*;
import static DraneZo.Operator.*;
import static org.junit.jupiter.api.Assertions.*;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Types;
import java.util.List;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class SlackUrlBuilderTest
{
	static final String API = "https://slack.com/api/";

	static Filter f(String column, Operator op, Object value)
	{
		return new Filter(new Field(column), op, new Literal(value));
	}

	static Condition and(Condition... c)
	{
		Condition where = c[0];
		for (int i = 1; i < c.length; i++)
			where = new Logical(LogicalOp.And, where, c[i]);
		return where;
	}

	static List<String> urls(TemplateSource ctx, String table, OperationType op, Condition where, Field... items) throws Exception
	{
		SlackUrlBuilder builder = new SlackUrlBuilder(new Statement(table, where, List.of(items), 0), op);
		builder.setContext(ctx);
		return builder.getRequestUrls();
	}

	static List<String> urls(String table, OperationType op, Condition where, Field... items) throws Exception
	{
		return urls(TemplateSource.forTable(table), table, op, where, items);
	}

	static String error(String table, OperationType op, Condition where, Field... items)
	{
		return assertThrows(SlackException.class, () -> urls(table, op, where, items)).getMessage();
	}

	@Test
	void scriptColumnsAndSettings() throws Exception
	{
		TemplateSource files = TemplateSource.forTable("files");
		assertEquals("100", files.getSetting("pagelimit"));
		assertEquals("all,spaces,snippets,images,gdocs,zips", files.getTemplate("types").get("INFO:VALUE"));
		assertEquals(Types.TIMESTAMP, files.getTemplate("Created").getType());
		assertTrue(files.getTemplate("Name").isNotUpdatable());
		// mixed-case attribute names
		assertEquals("date_delete", TemplateSource.forTable("UserGroups").getTemplate("DateDeleted").get("OTHER:INTERNALNAME"));
		assertEquals("ts", TemplateSource.forTable("Messages").getTemplate("Id").get("other:internalname"));
	}

	@Test
	void select() throws Exception
	{
		assertEquals(List.of(API + "conversations.list?exclude_archived=true&types=public_channel%2Cim%2Cmpim"),
				urls("Channels", SELECT, and(f("IsArchived", EQUAL, "false"), f("IsGroup", EQUAL, "false"))));
		assertEquals(List.of(API + "conversations.info?channel=C1"),
				urls("Channels", SELECT, and(f("Id", EQUAL, "C1"), f("IsArchived", EQUAL, "true"))));
		assertEquals(List.of(API + "files.list?ts_from=1704067200&ts_to=1706745599&user=U1&types=images%2Czips"),
				urls("Files", SELECT, and(f("Created", BIGGER_EQUAL, "2024-01-01"), f("Created", SMALLER, "2024-02-01T00:00:00Z"),
						f("UserId", EQUAL, "U1"), f("Types", EQUAL, "Images,zips"))));
		assertEquals(List.of(API + "conversations.history?channel=C1&oldest=1704067201&latest=1704153600"),
				urls("Messages", SELECT, and(f("ChannelId", EQUAL, "C1"), f("CreatedTime", BIGGER, "2024-01-01 00:00:00"),
						f("CreatedTime", SMALLER_EQUAL, 1704153600))));
		assertEquals(List.of(API + "search.messages?query=hi+there"), urls("Messages", SELECT, f("SearchTerm", EQUAL, "hi there")));
	}

	@Test
	void selectErrors()
	{
		assertTrue(error("MessageReplies", SELECT, and(f("ChannelId", EQUAL, "C1"), f("ParentMessageId", BIGGER, "1")))
				.startsWith("The colums 'ParentMessageId' are required"));
		assertTrue(error("Messages", SELECT, f("Text", EQUAL, "x")).startsWith("At least one of"));
		assertTrue(error("Files", SELECT, f("Types", EQUAL, "images,bogus")).startsWith("'bogus' is not an allowed value"));
		assertTrue(error("Files", SELECT, and(f("SearchTerm", EQUAL, "a"), f("SpecificChannel", EQUAL, "C1"))).startsWith("Only one of"));
	}

	@Test
	void insert() throws Exception
	{
		assertEquals(List.of(API + "conversations.create?name=new&is_private=true"),
				urls("Channels", INSERT, null, new Field("Name", "new"), new Field("IsPublic", "false")));
		// the type picks the parameter that carries the id
		assertEquals(List.of(API + "pins.add?channel=C1&file_comment=Fc1"),
				urls("Pins", INSERT, null, new Field("ChannelId", "C1"), new Field("Type", "file comment"), new Field("Id", "Fc1")));
		assertEquals(List.of(API + "pins.add?channel=C1&timestamp=1.5"),
				urls("Pins", INSERT, null, new Field("ChannelId", "C1"), new Field("Type", "Message"), new Field("Id", "1.5")));
	}

	@Test
	void insertErrors() throws Exception
	{
		assertEquals("'Topic' parameter can not be set on INSERT.", error("Channels", INSERT, null, new Field("Name", "n"), new Field("Topic", "t")));
		assertEquals("UPDATE is not supported by this table", error("Pins", UPDATE, null, new Field("ChannelId", "C2")));
		assertTrue(error("Channels", INSERT, null, new Field("IsPublic", "true")).endsWith("needs one of: name."));
		// the pins script with Id as a plain file column: one INSERT fills two methods
		TemplateSource pins = new TemplateSource(SchemaCatalog.forSlack().getScript("PINS.RSD")
				.replace("other:altsource=\"true\"", "other:filtername=\"file\""));
		assertEquals("Too many columns being inserted on the same request.", assertThrows(SlackException.class, () -> urls(pins, "Pins",
				INSERT, null, new Field("ChannelId", "C1"), new Field("Type", "message"), new Field("Id", "F1"))).getMessage());
	}

	@Test
	void update() throws Exception
	{
		assertEquals(List.of(API + "conversations.setPurpose?channel=C1&purpose=p", API + "conversations.setTopic?channel=C1&topic=t"),
				urls("Channels", UPDATE, f("Id", EQUAL, "C1"), new Field("Topic", "t"), new Field("Purpose", "p")));
		String url = urls("Users", UPDATE, f("Id", EQUAL, "U1"), new Field("FirstName", "Ann"), new Field("LastName", "Lee")).get(0);
		assertTrue(url.startsWith(API + "users.profile.set?profile=") && url.endsWith("&user=U1"), url);
		String profile = URLDecoder.decode(url.substring(url.indexOf('=') + 1, url.indexOf('&')), StandardCharsets.UTF_8);
		assertTrue(new JSONObject("{\"first_name\":\"Ann\",\"last_name\":\"Lee\"}").similar(new JSONObject(profile)));
		// the users script with Color updatable: a plain column after an aggregated one keeps the profile
		TemplateSource users = new TemplateSource(SchemaCatalog.forSlack().getScript("USERS.RSD")
				.replaceFirst("(name=\"Color\"\\s+xs:type=\"string\"\\s+)readonly=\"true\"", "$1readonly=\"false\""));
		url = urls(users, "Users", UPDATE, f("Id", EQUAL, "U1"), new Field("FirstName", "Ann"), new Field("Color", "red")).get(0);
		assertTrue(url.startsWith(API + "users.profile.set?profile=%7B%22first_name%22%3A%22Ann%22%7D"), url);
		assertEquals(List.of(API + "usergroups.users.update?usergroup=S1&users=U1%2CU2"),
				urls("UserGroups", UPDATE, f("Id", EQUAL, "S1"), new Field("UserIds", "U1,U2")));
		assertEquals("'Created' parameter can not be set on UPDATE.", error("Channels", UPDATE, f("Id", EQUAL, "C1"), new Field("Created", "x")));
	}

	@Test
	void delete() throws Exception
	{
		assertEquals(List.of(API + "pins.remove?channel=C1&timestamp=1.5"),
				urls("Pins", DELETE, and(f("ChannelId", EQUAL, "C1"), f("Type", EQUAL, "message"), f("Id", EQUAL, "1.5"))));
		assertEquals("DELETE is not supported by this table", error("Channels", DELETE, f("Id", EQUAL, "C1")));
	}
}

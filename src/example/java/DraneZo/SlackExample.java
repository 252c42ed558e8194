package DraneZo;

import java.util.Map;

/**
 * Runs a SELECT on Channels and one on the Pins of a channel through the data provider's path
 * (SchemaCatalog, SlackUrlBuilder, SlackRequestHandler) and prints the rows' non-empty values.
 * Slack's servers are the stand-in in stubs/ (see the README); the arguments are the bearer token
 * and the channel, by default the stand-in's bot token and C01.
 */
public class SlackExample
{
	public static void main(String[] args) throws Exception
	{
		ConnectionInfo connection = new ConnectionInfo();
		connection.setProperty("OAuthAccessToken", args.length > 0 ? args[0] : "xoxb-stand-in-bot");
		String channel = args.length > 1 ? args[1] : "C01";
		print(connection, new Statement("Channels", null, null, 0));
		print(connection, new Statement("Pins", new Filter(new Field("ChannelId"), Operator.EQUAL, new Literal(channel)), null, 0));
	}

	static void print(ConnectionInfo connection, Statement statement) throws Exception
	{
		System.out.println(statement.getTable() + ":");
		for (Map<String, String> row : new sce(connection, statement).a(SlackRequestHandler::new)) {
			row.values().removeIf(value -> value == null || value.isEmpty());
			System.out.println("  " + row);
		}
	}
}

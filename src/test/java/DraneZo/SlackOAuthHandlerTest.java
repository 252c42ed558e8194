package DraneZo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SlackOAuthHandlerTest
{
	static final String CALLBACK = "http://localhost:8080/callback";

	@BeforeAll
	static void standIn() throws Exception
	{
		SlackStandIn.start();
	}

	/** Runs the handler for the stand-in's app with the inputs; the one item it pushed. */
	static DataItem run(ConnectionInfo connection, String... inputs) throws ScriptException
	{
		connection.setProperty("OAuthClientId", "1000.2000");
		connection.setProperty("OAuthClientSecret", "stand-in-secret");
		Map<String, String> in = new HashMap<String, String>();
		for (int i = 0; i < inputs.length; i += 2)
			in.put(inputs[i], inputs[i + 1]);
		ScriptContext ctx = new ScriptContext(in, Map.of("connection", connection));
		new SlackOAuthHandler().getOAuthToken(ctx);
		assertEquals(1, ctx.getOutput().size());
		return ctx.getOutput().get(0);
	}

	/** A code from the stand-in's authorize page, as a web app's callback page gets it. */
	static String code(String page) throws Exception
	{
		URI authorize = URI.create("https://slack.com/" + page + "?client_id=1000.2000&redirect_uri=" + CALLBACK);
		String location = HttpClient.newHttpClient().send(HttpRequest.newBuilder(authorize).build(),
				HttpResponse.BodyHandlers.discarding()).headers().firstValue("Location").get();
		return location.substring(location.indexOf("code=") + 5);
	}

	@Test
	void v2WebModePersistsTheUserTokenAndItsRefreshToken() throws Exception
	{
		ConnectionInfo c = new ConnectionInfo();
		DataItem item = run(c, "oauthversion", "V2", "callback_url", CALLBACK, "verifier", code("oauth/v2/authorize"));
		assertEquals("T0STANDIN", item.get("TeamId"));
		assertEquals("Stand-in Team", item.get("TeamName"));
		assertEquals("U01", item.get("UserId"));
		assertTrue(item.get("OAuthAccessToken").startsWith("xoxp-"));
		assertEquals(item.get("OAuthAccessToken"), c.getProperty("OAuthAccessToken"));
		assertEquals(item.get("OAuthRefreshToken"), c.getProperty("OAuthRefreshToken"));
		assertEquals("43200", item.get("ExpiresIn"));
		assertEquals("43200", c.getProperty("OAuthExpiresIn"));
		// the read path sends the persisted user token
		assertEquals(4, new sce(c, new Statement("Channels", null, null, 0)).a(SlackRequestHandler::new).size());
	}

	@Test
	void v1WithoutRefreshTokenWritesExpiresInMinusOne() throws Exception
	{
		ConnectionInfo c = new ConnectionInfo();
		DataItem item = run(c, "oauthversion", "v1", "scope", "channels:read", "callback_url", CALLBACK, "verifier", code("oauth/authorize"));
		assertEquals("T0STANDIN", item.get("TeamId"));
		assertEquals("U01", item.get("UserId"));
		assertEquals("-1", item.get("ExpiresIn"));
		assertNull(item.get("OAuthRefreshToken"));
		assertNull(c.getProperty("OAuthRefreshToken"));
		assertEquals(item.get("OAuthAccessToken"), c.getProperty("OAuthAccessToken"));
	}

	@Test
	void openidAppModeTakesTheCodeFromTheBrowser() throws Exception
	{
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		ConnectionInfo c = new ConnectionInfo();
		DataItem item = run(c, "oauthversion", "openid", "authmode", "app", "callback_url", "http://localhost:" + port + "/back");
		assertEquals("Stand-in Team", item.get("TeamName"));
		assertEquals("43200", item.get("ExpiresIn"));
		assertEquals(item.get("OAuthRefreshToken"), c.getProperty("OAuthRefreshToken"));
		assertEquals(item.get("OAuthAccessToken"), c.getProperty("OAuthAccessToken"));
	}

	@Test
	void aVerifierTheServerNeverIssuedFailsWithItsError()
	{
		ScriptException e = assertThrows(ScriptException.class,
				() -> run(new ConnectionInfo(), "oauthversion", "v2", "callback_url", CALLBACK, "verifier", "made-up"));
		assertTrue(e.getMessage().contains("invalid_code"), e.getMessage());
	}
}

package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Set;
import org.junit.jupiter.api.Test;

class SlackApiTest
{
	@Test
	void givesMethodTemplatesAndResponsePaths()
	{
		SlackApi.initialize();
		assertEquals(Set.of("conversations.list", "conversations.info?channel={channel}"),
				Set.of(SlackApi.methodTemplates.get("channels").get("SELECT")));
		assertEquals("/json/channel", SlackApi.getResponsePath("https://slack.com/api/conversations.info?channel=C1"));
		assertEquals("/json/channels", SlackApi.getResponsePath("https://slack.com/api/conversations.list"));
		assertEquals("", SlackApi.getResponsePath("https://slack.com/api/conversations.rename?channel=C1&name=x"));
	}

	@Test
	void turnsApiErrorsIntoProviderExceptions()
	{
		ProviderException withError = assertThrows(ProviderException.class,
				() -> SlackApi.throwApiError("{\"ok\":false,\"error\":\"invalid_auth\"}", 401, null));
		assertEquals("401", withError.code);
		assertEquals("\"invalid_auth\"", withError.getMessage());
		ProviderException withoutError = assertThrows(ProviderException.class,
				() -> SlackApi.throwApiError("<html/>", 500, new Exception("server down")));
		assertEquals("500", withoutError.code);
		assertEquals("server down", withoutError.getMessage());
	}
}

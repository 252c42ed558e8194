/*
 * Checks that ResponseAdapter reads the same text back whether it was given a string, UTF-8 bytes,
 * or a stream of those bytes.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class ResponseAdapterTest
{
	@Test
	void readsTheBodyBack() throws Exception
	{
		assertEquals("{\"ok\":true}", new ResponseAdapter("{\"ok\":true}").getReader().readAll());
		// é takes two bytes in UTF-8, so reading the bytes back gives the word only if they are
		// decoded as UTF-8.
		byte[] bytes = "caf\u00e9".getBytes(StandardCharsets.UTF_8);
		assertEquals("caf\u00e9", new ResponseAdapter(bytes).getReader().readAll());
		assertEquals("caf\u00e9", new ResponseAdapter(new ByteArrayInputStream(bytes)).getReader().readAll());
	}
}

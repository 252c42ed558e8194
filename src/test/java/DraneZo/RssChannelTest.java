/*
 * Checks that RssChannel stores values by slash-separated path, only writes the image and
 * textInput blocks once they are complete, and makes clones that keep their values apart.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RssChannelTest {
	@Test
	void storesByPathAndWritesCompleteBlocks() {
		RssChannel c = new RssChannel("News", "Daily");
		// docs has a default, and title comes from the constructor.
		assertEquals("http://backend.userland.com/rss2", c.h("docs"));
		assertEquals("News", c.h("title"));
		c.b("image/title", "Logo");
		c.b("image/url", "http://example.org/l.png");
		StringBuffer s = new StringBuffer();
		// With only title and url set, writeImage adds nothing; once link and width are set too,
		// the whole block is written.
		c.writeImage(s);
		assertEquals("", s.toString());
		c.b("image/link", "http://example.org");
		c.b("image/width", "88");
		c.writeImage(s);
		assertEquals("<image>\r\n<title>Logo</title>\r\n<url>http://example.org/l.png</url>\r\n"
				+ "<link>http://example.org</link>\r\n<width>88</width>\r\n</image>\r\n", s.toString());
		c.b("textInput/name", "q");
		// textInput with only name set adds nothing, so the buffer still ends with the image
		// block.
		c.writeTextInput(s);
		assertTrue(s.toString().endsWith("</image>\r\n"));
		// An empty segment in the path raises uaa.
		assertThrows(uaa.class, () -> c.h("image//url"));
	}

	@Test
	void cloneSharesNoValues() {
		RssChannel c = new RssChannel("News", "Daily");
		c.b("image/title", "Logo");
		// Changes made to the clone's values and generator leave the original unchanged.
		RssChannel d = (RssChannel) c.clone();
		d.b("image/title", "Other");
		d.setGenerator("Gen");
		assertEquals("Logo", c.getImageTitle());
		assertEquals("Other", d.getImageTitle());
		assertEquals("News", d.h("title"));
		assertNotEquals("Gen", c.getGenerator());
	}
}

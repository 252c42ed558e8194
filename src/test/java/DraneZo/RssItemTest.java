/*
 * Checks the XML text of an RssItem: the title is escaped, an empty description is left out, a
 * footer goes before the closing tag, and a clone keeps its own title.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RssItemTest {
	@Test
	void rendersFieldsAndFooter() {
		// The empty description gives no element, and & in the title is written as &amp;.
		RssItem i = new RssItem("A & B", "", "http://example.org/1");
		assertEquals("<item>\r\n<title>A &amp; B</title>\r\n<link>http://example.org/1</link>\r\n</item>\r\n", i.getText());
		// The footer goes just before </item>, and the clone keeps it.
		i.setFooter("<guid>1</guid>");
		RssItem copy = (RssItem) i.clone();
		copy.setTitle("C");
		assertEquals("<item>\r\n<title>A &amp; B</title>\r\n<link>http://example.org/1</link>\r\n<guid>1</guid>\r\n</item>\r\n",
				i.getText());
		assertEquals("<item>\r\n<title>C</title>\r\n<link>http://example.org/1</link>\r\n<guid>1</guid>\r\n</item>\r\n",
				copy.getText());
	}
}

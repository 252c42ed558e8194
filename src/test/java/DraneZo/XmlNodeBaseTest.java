/*
 * Drives an XmlNodeBase through handleProperty, by property name, over a small document. It reads
 * element, child and text properties, moves by XPath, and checks the errors for a missing node
 * (uaa), an unknown property (PropertyException) and unclosed XML.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class XmlNodeBaseTest {
    private static final String XML = "<a>\n <b>one</b>\n <b> two </b>\n <c k=\"v\"/>\n</a>";
    private final XmlNodeBase x = new XmlNodeBase(null, null) {};

    private String get(String name, int i) throws PropertyException {
        return x.handleProperty(new PropertyRequest(name, i, null));
    }

    @Test
    void navigatesByXPath() throws PropertyException {
        x.input(XML);
        assertEquals("a", get("XElement", 0));
        // The lower-case name is accepted too and reads the count of the three children.
        assertEquals("3", get("xchildcount", 0));
        assertEquals("b", get("XChildName", 1));
        assertEquals("two", get("XChildXText", 1));
        // Children are numbered 0 to 2, so index 3 gives an empty string, not an error.
        assertEquals("", get("XChildName", 3));
        x.handleProperty(new PropertyRequest("XPath", 0, "/a/b[2]"));
        assertEquals("two", get("XText", 0));
        assertEquals("a", get("XParent", 0));
        x.setXPath("/a/[3]");
        assertEquals("<c k=\"v\"/>", get("XSubTree", 0));
        assertTrue(x.fillNodeBuffer("/a/c", "k", new TextBuffer()));
        assertEquals("/a/[3]", x.getXPath());
        x.setXPath("/a/z");
        assertThrows(uaa.class, () -> get("XElement", 0));
        assertThrows(PropertyException.class, () -> get("XNope", 0));
    }

    @Test
    void whitespaceOptionAndBadInput() throws PropertyException {
        x.handleProperty(new PropertyRequest("XMLPreserveWhitespace", 0, "true"));
        assertEquals("True", get("XMLPreserveWhitespace", 0));
        x.input(XML);
        x.setXPath("/a/b[2]");
        // With whitespace kept, the spaces around two remain; by default XText gave two.
        assertEquals(" two ", x.getText());
        assertThrows(uaa.class, () -> x.input("<a>"));
    }
}

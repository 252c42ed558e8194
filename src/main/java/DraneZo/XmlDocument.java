package DraneZo;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * An XML text parsed into a DOM and navigated by XPath: "/a/b" names the first b in the root a,
 * "/a/b[2]" the second b, and "/a/[2]" the second child element of any name (indexes from 1).
 * Options are set by name, or by config("Name=value"); PreserveWhitespace=true keeps the
 * whitespace that is otherwise dropped between elements and around texts, and
 * ResolveXPathOnSet=true makes setXPath fail at once on a path with no node.
 */
class XmlDocument {
    private static final Pattern STEP = Pattern.compile("([^\\[\\]]*)(?:\\[(\\d+)\\])?");

    private final Object resourceSet;
    private final Object sslServer;
    private final Map<String, String> options = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    private String text;
    private boolean buildDom;
    private Document dom;
    private String xpath;
    private Element current;

    XmlDocument(Object resourceSet, Object sslServer) {
        this.resourceSet = resourceSet;
        this.sslServer = sslServer;
        reset();
    }

    /** Drops the text, the parsed document, the XPath and every option. */
    void reset() {
        options.clear();
        text = "";
        buildDom = false;
        dom = null;
        xpath = "";
        current = null;
    }

    /** Without a DOM, parse only checks that the text is well formed. */
    void setBuildDom(boolean b) {
        buildDom = b;
    }

    void setOption(String name, String ns, String value) {
        options.put(ns == null || ns.length() == 0 ? name : ns + ":" + name, value);
    }

    void config(String setting) {
        int eq = setting.indexOf('=');
        if (eq < 0) {
            throw new uaa("Bad setting: " + setting);
        }
        setOption(setting.substring(0, eq).trim(), "", setting.substring(eq + 1).trim());
    }

    void setDocument(String text) {
        this.text = text == null ? "" : text;
    }

    /** Parses the text and selects its root element. */
    void parse() {
        Document d;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder b = f.newDocumentBuilder();
            b.setErrorHandler(new DefaultHandler());
            d = b.parse(new InputSource(new StringReader(text)));
        } catch (Exception e) {
            throw new uaa("Bad XML: " + Strings.messageOf(e));
        }
        if (!option("PreserveWhitespace")) {
            dropBlanks(d);
        }
        dom = buildDom ? d : null;
        current = dom == null ? null : dom.getDocumentElement();
        xpath = current == null ? "" : "/" + current.getTagName();
    }

    String getXPath() {
        return xpath;
    }

    void setXPath(String x) {
        xpath = x;
        current = null;
        if (option("ResolveXPathOnSet")) {
            node();
        }
    }

    boolean hasXPath(String x) {
        return resolve(x) != null;
    }

    /** Selects the node at x when there is one; otherwise the selection stays. */
    boolean selectXPath(String x) {
        Element e = resolve(x);
        if (e == null) {
            return false;
        }
        xpath = x;
        current = e;
        return true;
    }

    String getElement() {
        return node().getTagName();
    }

    /** The name of the parent element, or "" for the root. */
    String getParent() {
        Node p = node().getParentNode();
        return p instanceof Element ? ((Element) p).getTagName() : "";
    }

    Vector getChildren() {
        Vector<XmlChildNode> v = new Vector<XmlChildNode>();
        for (Node n = node().getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                v.add(new XmlChildNode(((Element) n).getTagName(), textOf(n)));
            }
        }
        return v;
    }

    int getChildCount() {
        return getChildren().size();
    }

    String getText() {
        return textOf(node());
    }

    String getAttribute(String name) {
        return node().getAttribute(name);
    }

    /** The selected element written as XML. */
    String getSubTree() {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter w = new StringWriter();
            t.transform(new DOMSource(node()), new StreamResult(w));
            return w.toString();
        } catch (Exception e) {
            throw new uaa("Cannot write the subtree: " + Strings.messageOf(e));
        }
    }

    private Element node() {
        if (current == null) {
            current = resolve(xpath);
            if (current == null) {
                throw new uaa("No element at XPath: " + xpath);
            }
        }
        return current;
    }

    private Element resolve(String x) {
        if (dom == null || x == null || !x.startsWith("/")) {
            return null;
        }
        Node at = dom;
        for (String step : Strings.split(x.substring(1), "/")) {
            Matcher m = STEP.matcher(step);
            if (step.length() == 0 || !m.matches()) {
                return null;
            }
            int want = m.group(2) == null ? 1 : Integer.parseInt(m.group(2));
            Node found = null;
            for (Node n = at.getFirstChild(); n != null && found == null; n = n.getNextSibling()) {
                if (n instanceof Element && (m.group(1).length() == 0 || m.group(1).equals(n.getNodeName())) && --want == 0) {
                    found = n;
                }
            }
            if (found == null) {
                return null;
            }
            at = found;
        }
        return at instanceof Element ? (Element) at : null;
    }

    private String textOf(Node n) {
        String s = n.getTextContent();
        return option("PreserveWhitespace") ? s : s.trim();
    }

    private boolean option(String name) {
        return Strings.toBoolean(options.get(name), false);
    }

    private static void dropBlanks(Node n) {
        for (Node c = n.getFirstChild(); c != null; ) {
            Node next = c.getNextSibling();
            if (c.getNodeType() == Node.TEXT_NODE && c.getNodeValue().trim().length() == 0) {
                n.removeChild(c);
            } else {
                dropBlanks(c);
            }
            c = next;
        }
    }
}

/*
 * Base for components that read an XML document through an XPath cursor held in xpathDocument.
 * setInput reconfigures that document (DOM building, whitespace handling from preserveWhitespace)
 * and parses the given text; the accessors and the X-prefixed properties in handleProperty then
 * report the current node, its children and text, and move the cursor by setting XPath. Helpers
 * select indexed children, test for nodes, and copy node text or attributes into a TextBuffer. A
 * separate settings document holds base options, rebuilt together with the cursor options by reset
 * and clear.
 */
package DraneZo;

import java.util.Vector;

public abstract class XmlNodeBase extends ComponentBase {
    protected XmlDocument xpathDocument;
    protected XmlDocument settings;
    /**
     * Scratch buffer for number parsing, emptied by reset.
     */
    private TextBuffer buffer = new TextBuffer();
    protected boolean preserveWhitespace;

    public XmlNodeBase(Object initedResourceSet, Object initedSSLServer) {
        super(initedResourceSet, initedSSLServer);
        settings = new XmlDocument(initedResourceSet, initedSSLServer);
        xpathDocument = new XmlDocument(initedResourceSet, initedSSLServer);
        // reset runs before preserveWhitespace is assigned; the field is false either way, so the
        // first configuration disables whitespace preservation.
        reset();
        preserveWhitespace = false;
    }

    protected void reset() {
        resetBaseOptions();
        applyXPathOptions();
        buffer.clear();
    }

    public Vector getChildren() {
        return xpathDocument.getChildren();
    }

    public int getChildCount() {
        return xpathDocument.getChildCount();
    }

    public String getElementName() {
        return xpathDocument.getElement();
    }

    public String getParentName() {
        return xpathDocument.getParent();
    }

    public String getXPath() {
        return xpathDocument.getXPath();
    }

    public void setXPath(String v) {
        xpathDocument.setXPath(v);
    }

    public String getSubTree() {
        return xpathDocument.getSubTree();
    }

    public String getText() {
        return xpathDocument.getText();
    }

    @Override
    public void clear() {
        super.clear();
        reset();
    }

    @Override
    protected String handleProperty(PropertyRequest p) throws PropertyException {
        // Read-only properties ignore sets and fall through to return ""; only XPath and
        // XMLPreserveWhitespace also accept sets.
        if (p.isNamed("XChildCount")) {
            if (p.isGet()) {
                return "" + getChildCount();
            }
        } else if (p.isNamed("XChildName")) {
            if (p.isGet()) {
                int x = p.getIndex();
                // Out-of-range indexes return "" instead of failing.
                if (x >= 0 && x < getChildCount()) {
                    return ((XmlChildNode) getChildren().get(x)).getName();
                }
            }
        } else if (p.isNamed("XChildXText")) {
            if (p.isGet()) {
                int x = p.getIndex();
                if (x >= 0 && x < getChildCount()) {
                    return ((XmlChildNode) getChildren().get(x)).getXText();
                }
            }
        } else if (p.isNamed("XElement")) {
            if (p.isGet()) {
                return getElementName();
            }
        } else if (p.isNamed("XParent")) {
            if (p.isGet()) {
                return getParentName();
            }
        } else if (p.isNamed("XPath")) {
            if (p.isGet()) {
                return getXPath();
            }
            setXPath(p.getValue());
        } else if (p.isNamed("XSubTree")) {
            if (p.isGet()) {
                return getSubTree();
            }
        } else if (p.isNamed("XText")) {
            if (p.isGet()) {
                return getText();
            }
        } else if (p.isNamed("XMLPreserveWhitespace")) {
            if (p.isGet()) {
                return preserveWhitespace ? "True" : "False";
            }
            // Takes effect only at the next applyXPathOptions, that is at the next setInput or
            // reset, not on the document already parsed.
            preserveWhitespace = p.getBoolean();
        } else {
            return super.handleProperty(p);
        }
        return "";
    }

    @Override
    protected void setInput(TextBuffer v) {
        // Options are reapplied and the document reset before the length check, so empty input
        // leaves no earlier document behind.
        applyXPathOptions();
        if (v.length() == 0) {
            return;
        }
        xpathDocument.setDocument(v.getValue());
        xpathDocument.parse();
    }

    void resetBaseOptions() {
        settings.reset();
        settings.setBuildDom(true);
    }

    void setBaseOption(String name, String value) {
        settings.setOption(name, "", value);
    }

    void applyXPathOptions() {
        xpathDocument.reset();
        xpathDocument.setBuildDom(true);
        xpathDocument.config("StringProcessingOptions=1");
        if (preserveWhitespace) {
            xpathDocument.config("PreserveWhitespace=true");
        } else {
            xpathDocument.config("PreserveWhitespace=false");
        }
        xpathDocument.config("ResolveXPathOnSet=False");
    }

    boolean isTrueText() {
        // True when compareIgnoreCase returns 0 for "true" and the current node's text.
        return (compareIgnoreCase("true", getText()) == 0);
    }

    int getIntValue() {
        buffer.set(getText());
        return buffer.toInt();
    }

    long getLongValue() {
        buffer.set(getText());
        return buffer.toLong();
    }

    void selectIndex(String parent, int idx) {
        selectIndexed(parent, idx, "");
    }

    void selectIndexed(String parent, int idx, String xpath) {
        // Builds the path by plain concatenation: parent "/a/item", index 2 and xpath "/name" give
        // "/a/item/[2]/name".
        setXPath(parent + "/[" + idx + "]" + xpath);
    }

    boolean hasXPath(String v) {
        return xpathDocument.hasXPath(v);
    }

    boolean hasXPathWithSuffix(String v, String path) {
        return hasXPath(v + path);
    }

    boolean fillNodeBuffer(String path, String childXPath, TextBuffer buffer) {
        // The current XPath is saved because hasNode moves the cursor; it is put back only once
        // the node is found.
        String oldXPath = xpathDocument.getXPath();
        if (!hasNode(path)) {
            return false;
        }
        buffer.set(xpathDocument.getAttribute(childXPath));
        xpathDocument.setXPath(oldXPath);
        // A found node with an empty attribute still returns false, whereas fillChildBuffer
        // returns true even for empty text.
        return buffer.length() > 0;
    }

    boolean fillChildBuffer(String path, TextBuffer buffer) {
        String oldXPath = xpathDocument.getXPath();
        if (!hasNode(path)) {
            return false;
        }
        buffer.set(xpathDocument.getText());
        xpathDocument.setXPath(oldXPath);
        return true;
    }

    boolean hasNode(String v) {
        return xpathDocument.selectXPath(v);
    }

    boolean hasNodeWithSuffix(String v, String path) {
        return hasNode(v + path);
    }
}

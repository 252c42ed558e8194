package DraneZo;

/** A child element as seen from its parent: its name and its text. */
class XmlChildNode {
    private final String name;
    private final String xText;

    XmlChildNode(String name, String xText) {
        this.name = name;
        this.xText = xText;
    }

    String getName() {
        return name;
    }

    String getXText() {
        return xText;
    }
}

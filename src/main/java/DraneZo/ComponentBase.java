package DraneZo;

/** A component that takes text input and answers property requests. */
abstract class ComponentBase {
    protected final Object resourceSet;
    protected final Object sslServer;
    private final TextBuffer input = new TextBuffer();

    ComponentBase(Object resourceSet, Object sslServer) {
        this.resourceSet = resourceSet;
        this.sslServer = sslServer;
    }

    /** Hands the text to the component as its input. */
    public void input(String text) {
        input.set(text);
        setInput(input);
    }

    /** Drops the input. */
    public void clear() {
        input.clear();
    }

    /** No property is known here. */
    protected String handleProperty(PropertyRequest p) throws PropertyException {
        throw new PropertyException("Unknown property: " + p.getName());
    }

    protected abstract void setInput(TextBuffer v);

    static int compareIgnoreCase(String a, String b) {
        return a == null ? (b == null ? 0 : -1) : b == null ? 1 : a.compareToIgnoreCase(b);
    }
}

package DraneZo;

/** A request to get or set a named component property, with an index for list properties. */
class PropertyRequest {
    private final String name;
    private final int index;
    private final String value;

    /** A null value makes the request a get. */
    PropertyRequest(String name, int index, String value) {
        this.name = name;
        this.index = index;
        this.value = value;
    }

    String getName() {
        return name;
    }

    boolean isNamed(String n) {
        return Strings.same(name, n);
    }

    boolean isGet() {
        return value == null;
    }

    int getIndex() {
        return index;
    }

    String getValue() {
        return value;
    }

    boolean getBoolean() {
        return Strings.toBoolean(value, false);
    }
}

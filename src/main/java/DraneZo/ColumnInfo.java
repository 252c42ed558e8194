package DraneZo;

/** A column name split into its namespace (null when it has none) and its local name. */
class ColumnInfo {

    final String namespace;
    final String name;

    ColumnInfo(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }
}

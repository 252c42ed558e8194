package DraneZo;

/** Helpers of the script formatters. */
class ScriptUtil {

    /** Splits ns:name at its first colon; null for an empty name. */
    static ColumnInfo getColumnInfo(String name) {
        if (Strings.isEmpty(name))
            return null;
        int colon = name.indexOf(':');
        if (colon < 0)
            return new ColumnInfo(null, name);
        return new ColumnInfo(name.substring(0, colon), name.substring(colon + 1));
    }

    static boolean isEmpty(String s) {
        return Strings.isEmpty(s);
    }

    static boolean hasParameter(String name, ScriptRequest req) {
        return req.getParameter(name) != null;
    }
}

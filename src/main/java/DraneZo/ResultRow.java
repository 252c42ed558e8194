package DraneZo;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/** One row of a script's output: named columns in the order they were added, each with one or more values. */
class ResultRow {

    private final LinkedHashMap<String, Vector<String>> columns = new LinkedHashMap<String, Vector<String>>();

    /** Adds a value to the named column. */
    void add(String name, String value) {
        columns.computeIfAbsent(name, k -> new Vector<String>()).add(value);
    }

    /** The names of the columns in the namespace, or of all columns when it is null. */
    Vector getColumnNames(String namespace, boolean ignoreCase) {
        Vector<String> names = new Vector<String>();
        for (String name : columns.keySet()) {
            if (namespace == null || matches(namespace, ScriptUtil.getColumnInfo(name).namespace, ignoreCase))
                names.add(name);
        }
        return names;
    }

    /** The values of the named column, or null when the row has no such column. */
    Vector getValues(String name, boolean ignoreCase) {
        for (Map.Entry<String, Vector<String>> column : columns.entrySet()) {
            if (matches(name, column.getKey(), ignoreCase))
                return column.getValue();
        }
        return null;
    }

    private static boolean matches(String a, String b, boolean ignoreCase) {
        return ignoreCase ? Strings.same(a, b) : a.equals(b);
    }
}

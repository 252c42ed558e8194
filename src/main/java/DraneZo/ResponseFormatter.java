package DraneZo;

import java.util.Hashtable;
import java.util.IllegalFormatException;
import java.util.Vector;

/** Base of the formatters that write a script's rows to its response. */
abstract class ResponseFormatter {

    /** Whether the feed declares its columns, which are then the columns written, in that order. */
    protected boolean hasColumnSelection;

    /** The column names that the request's "columns" parameter asks for, "*" for all; empty asks for all. */
    protected Hashtable requestedColumns = new Hashtable();

    /** Whether headers show the column names rather than their labels (the "rawcolumnnames" parameter). */
    protected boolean rawColumnNames;

    private ResponseFeed feed;

    public void beginResponse(ScriptResponse res) throws ScriptException {
        feed = res.getFeed();
        hasColumnSelection = !feed.columns.isEmpty();
        requestedColumns.clear();
        for (String name : StringUtil.split(res.request.getParameter("columns"), true, ','))
            requestedColumns.put(name, name);
        rawColumnNames = ScriptUtil.hasParameter("rawcolumnnames", res.request);
    }

    public abstract void writeRow(ScriptResponse res, ResultRow rs) throws ScriptException;

    protected Vector getSelectedColumns() {
        return new Vector(feed.columns);
    }

    protected String getColumnLabel(String name) {
        return feed.labels.get(name);
    }

    protected String getColumnFormat(String name) {
        return feed.formats.get(name);
    }

    /** Applies a format such as "%.10s" or "[%s]" to the value. */
    protected String formatValue(String value, String format) throws ScriptException {
        try {
            return String.format(format, value);
        } catch (IllegalFormatException e) {
            throw new ScriptException("rsb:format", "Unable to apply the format " + format + ": " + ErrorUtil.describe(e));
        }
    }
}

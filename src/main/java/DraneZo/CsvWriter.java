/*
 * Writes result rows to the response as comma- or tab-separated text. beginResponse reads the
 * request first: it picks the separator from the output format, sets a download filename, and
 * takes the ex_non_rss and columnnames parameters. The first writeRow builds a header that fixes
 * selectedColumns, and every row's cells follow that order. Each writeRow encodes, writes and
 * flushes its text at once, then empties the buffer.
 */
package DraneZo;

import java.util.Vector;

public class CsvWriter extends ResponseFormatter {

    private char separator = ',';

    private StringBuffer output = new StringBuffer();
    /**
     * Set by the ex_non_rss parameter; columns in the "rss" namespace are then left out of the
     * header and so out of every row.
     */
    private boolean nonRss = false;
    /**
     * Null until the first writeRow, which takes that null as the cue to write the header;
     * afterwards it holds the kept column names in output order.
     */
    private Vector selectedColumns = null;

    private String lineSeparator = "\r\n";

    private int rowCount = 0;

    private Vector columnList;

    private String buildHeader(ResultRow rs) throws ScriptException {
        StringBuilder buffer = new StringBuilder();
        final boolean[] first = {true};
        // Precedence: a list already built from columnnames wins, then the selected columns, then
        // the first row's own column names.
        if (columnList == null && hasColumnSelection)
            columnList = getSelectedColumns();
        else if (columnList == null)
            columnList = rs.getColumnNames((String) null, false);

        for (int i = 0; i < columnList.size(); i++) {
            String columnName = (String) columnList.elementAt(i);
            ColumnInfo column = ScriptUtil.getColumnInfo(columnName);
            if (column != null) {
                if (column.namespace != null && column.namespace.equals("rss") && nonRss)
                    continue;

                // A column is kept when no columns were requested, when its name was requested, or
                // when "*" was requested; requested {"a"} keeps "a" and drops "b".
                if (!(requestedColumns.size() > 0
                        && !requestedColumns.containsKey(column.name)
                        && !requestedColumns.containsKey("*"))) {

                    if (first[0])
                        first[0] = false;
                    else
                        buffer.append(separator);

                    // Only kept names enter selectedColumns, so buildRow emits exactly the
                    // header's columns in the header's order.
                    selectedColumns.add(columnName);
                    appendColumnLabel(buffer, column, i);
                }
            }
        }
        buffer.append(lineSeparator);
        return buffer.toString();
    }

    private void appendColumnLabel(StringBuilder buffer, ColumnInfo column, int index) {
        String columnLabel = column.name;
        if (!rawColumnNames)
            columnLabel = StringUtil.defaultIfEmpty(getColumnLabel(column.name), columnLabel);

        // The index is the position in columnList, not among kept columns, so this applies only if
        // the first candidate is kept; "ID_KEY" becomes "id_key".
        if (index == 0 && (columnLabel.equals("ID") || columnLabel.startsWith("ID_")))
            columnLabel = columnLabel.toLowerCase();

        buffer.append(quoteValue(columnLabel));
    }

    private String buildRow(ResultRow rs) throws ScriptException {

        StringBuilder line = new StringBuilder();

        for (int i = 0; i < selectedColumns.size(); i++) {
            if (i != 0)
                line.append(separator);

            String value = formatCell(rs, (String) selectedColumns.elementAt(i));
            line.append(value);
        }

        return line.toString();

    }

    private String formatCell(ResultRow rs, String columnName) throws ScriptException {

        String format = getColumnFormat(columnName);
        // All values of the column are joined with single spaces, e.g. ["a","b"] gives "a b",
        // before any format is applied.
        String value = joinWords(rs.getValues(columnName, true));
        // see that we have value and format, else the base value.
        if (!(ScriptUtil.isEmpty(format) || ScriptUtil.isEmpty(value))) {
            value = formatValue(value, format);
        }
        return quoteValue(value);
    }

    private String quoteValue(String v) {
        // Quoting happens only when the text holds the current separator or a double quote; with
        // ',' the value x,y becomes "x,y" and a"b becomes "a""b".
        boolean needQuote = false;
        String result = "";

        if (v.indexOf(separator) != -1)
            needQuote = true;

        if (v.indexOf('\"') != -1) {
            needQuote = true;
        }

        // needQuote is decided from the original text, so a value whose only special characters
        // are line breaks is written unquoted with them removed.
        if (needQuote)
            result += "\"";

        // double every embedded quote
        for (int i = 0; i < v.length(); i++) {
            char c = v.charAt(i);
            if (c == '"')
                result += "\"\"";
                // need to eliminate line breaks
            else if (c != '\r' && c != '\n')
                result += c;
        }

        if (needQuote) {
            result += "\"";
        }

        return result;

    }

    @Override
    public void writeRow(ScriptResponse res, ResultRow rs) throws ScriptException {

        // Rows are separated, not terminated: the separator goes before every row but the first,
        // so output ends with no trailing CRLF; the header ends with its own.
        if (rowCount != 0)
            output.append(lineSeparator);

        if (selectedColumns == null) {
            // first row: write the header
            selectedColumns = new Vector<Object>();
            output.append(buildHeader(rs));
        }

        String line = buildRow(rs);
        output.append(line);

        rowCount++;

        writeOutput(res);
    }

    protected void writeOutput(ScriptResponse res) throws ScriptException {
        try {
            byte[] bytes = TextEncoding.encode(output.toString());
            // With no output stream the encoded text is dropped, yet the buffer is still reset
            // below.
            if (res.out != null) {
                res.out.write(bytes);
                res.out.flush();
            }
            output = new StringBuffer();
        } catch (Exception ioe) {
            throw new ScriptException("rsb:console_repsonse", "Unable to write csv/tsv to the response." +
                    "The write failed because of the following error." + ErrorUtil.describe(ioe));
        }
    }

    /**
     * Wraps the name in double quotes, backslash-escapes quote and backslash, and drops characters
     * below 0x20 and DEL; a"b\c becomes "a\"b\\c".
     */
    private static String dispositionFilename(String name) {
        StringBuilder sb = new StringBuilder("\"");
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '"' || c == '\\')
                sb.append('\\').append(c);
            else if (c >= 0x20 && c != 0x7f)
                sb.append(c);
        }
        return sb.append('"').toString();
    }

    private String joinWords(Vector words) {
        String result = "";
        if (words != null) {
            if (words.size() == 1)
                result = (String) words.elementAt(0);
            else {
                for (int i = 0; i < words.size(); i++) {
                    if (i != 0)
                        result += " ";
                    result += (String) words.elementAt(i);
                }
            }
        }
        return result;
    }

    @Override
    public void beginResponse(ScriptResponse res) throws ScriptException {
        super.beginResponse(res);
        String requestedOutput = res.request.outputFormat;

        if (ScriptUtil.hasParameter("ex_non_rss", res.request)) {
            nonRss = true;
        }

        boolean hasFilename = false;
        String filename = null;
        String title = null;
        if (ScriptUtil.hasParameter("filename", res.request)) {
            String command = res.request.query;
            // skip the parameter name and its separator
            int start = command.indexOf("filename") + 9;
            // The value ends at the next tab, or at the end of the query when none follows; e.g.
            // "filename=a.csv\tx=1" yields "a.csv".
            int end = command.indexOf('\t', start);
            if (end > start)
                filename = command.substring(start, end);
            else
                filename = command.substring(start);
            hasFilename = true;
        } else
            title = res.getFeed().getAttribute("rss:title");

        // Only the exact format "csv" selects commas; any other format gets tabs and a .tsv
        // default. The name is the filename parameter as given, else the feed title plus
        // extension, else the export default.
        if (requestedOutput.equals("csv")) {
            separator = ',';
            String csv = "export.csv";
            if (hasFilename)
                csv = filename;
            else if (title != null)
                csv = title + ".csv";

            if (res.getObject("_httpheaders") != null)
                res.getObject("_httpheaders").setHeader("Content-Disposition", "attachment; filename=" + dispositionFilename(csv));
        } else {
            separator = '\t';
            String tsv = "export.tsv";
            if (hasFilename)
                tsv = filename;
            else if (title != null)
                tsv = title + ".tsv";

            if (res.getObject("_httpheaders") != null)
                res.getObject("_httpheaders").setHeader("Content-Disposition", "attachment; filename=" + dispositionFilename(tsv));
        }

        // check for column names limiting.
        String columnNames = null;
        if (ScriptUtil.hasParameter("columnnames", res.request)) {
            String command = res.request.query;
            int start = command.indexOf("columnnames") + "columnnames".length() + 1;
            int end = command.indexOf('\t', start);
            if (end > start)
                columnNames = command.substring(start, end);
            else
                columnNames = command.substring(start);
        }

        // if we have column names parse those into the columnList
        if (!StringUtil.isNullOrEmpty(columnNames)) {
            // Names are split on commas and lowercased; buildHeader then uses this list ahead of
            // any column selection.
            columnList = new Vector();
            String[] names = StringUtil.split(columnNames, true, ',');
            for (String name : names) {
                columnList.add(name.toLowerCase());
            }
        }
    }
}

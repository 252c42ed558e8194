/*
 * Checks CsvWriter output: how values are quoted, how line breaks are dropped, the separator
 * chosen by format, the choice of columns, the attachment file name, and how a stream failure is
 * reported.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class CsvWriterTest {

    /**
     * The header table is shared by every write call, so each test can read Content-Disposition
     * after writing.
     */
    private final HttpHeaders headers = new HttpHeaders();

    private String write(String format, String query, ResultRow... rows) throws Exception {
        ResponseFeed feed = new ResponseFeed();
        // The feed title "Report" becomes the attachment name Report.csv unless the query names a
        // file.
        feed.attributes.put("rss:title", "Report");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ScriptResponse res = new ScriptResponse(new ScriptRequest(format, query), feed, out, headers);
        CsvWriter writer = new CsvWriter();
        writer.beginResponse(res);
        for (ResultRow row : rows)
            writer.writeRow(res, row);
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * Takes alternating column names and values, so an odd count would run past the end of the
     * array.
     */
    private static ResultRow row(String... namesAndValues) {
        ResultRow row = new ResultRow();
        for (int i = 0; i < namesAndValues.length; i += 2)
            row.add(namesAndValues[i], namesAndValues[i + 1]);
        return row;
    }

    @Test
    void csvQuotesValuesAndDropsLineBreaks() throws Exception {
        String csv = write("csv", "", row("id", "1", "name", "a\"b,c", "note", "x\r\ny"),
                row("id", "2", "name", "plain", "note", "z"));
        // The value a"b,c is quoted with its inner quote doubled, x\r\ny loses its break and
        // becomes xy, and rows are joined by \r\n with none after the last.
        assertEquals("id,name,note\r\n1,\"a\"\"b,c\",xy\r\n2,plain,z", csv);
        assertEquals("attachment; filename=\"Report.csv\"", headers.headers.get("Content-Disposition"));
    }

    @Test
    void tsvForAnyOtherFormatNamedByFilename() throws Exception {
        // Any format other than csv separates with tabs and quotes a value that holds one;
        // filename=out.tsv replaces the title-based name.
        String tsv = write("tsv", "filename=out.tsv", row("id", "1", "name", "a\tb"), row("id", "2", "name", "c"));
        assertEquals("id\tname\r\n1\t\"a\tb\"\r\n2\tc", tsv);
        assertEquals("attachment; filename=\"out.tsv\"", headers.headers.get("Content-Disposition"));
    }

    @Test
    void columnnamesPicksColumnsAndExNonRssDropsRss() throws Exception {
        // columnnames=Name keeps only that column, and its header comes out as "name".
        assertEquals("name\r\nplain", write("csv", "columnnames=Name", row("id", "1", "Name", "plain")));
        // ex_non_rss drops the rss:title column and keeps id.
        assertEquals("id\r\n1", write("csv", "ex_non_rss", row("rss:title", "t", "id", "1")));
    }

    @Test
    void failedWriteIsScriptException() {
        // Every write throws, so the failure comes at the first byte written.
        OutputStream failing = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("disk full");
            }
        };
        ScriptResponse res = new ScriptResponse(new ScriptRequest("csv", ""), new ResponseFeed(), failing, null);
        CsvWriter writer = new CsvWriter();
        ScriptException e = assertThrows(ScriptException.class, () -> {
            writer.beginResponse(res);
            writer.writeRow(res, row("id", "1"));
        });
        // The ScriptException's message ends with the IOException's text.
        assertTrue(e.getMessage().endsWith("disk full"));
    }
}

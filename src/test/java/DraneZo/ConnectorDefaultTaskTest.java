/*
 * Checks that ConnectorDefaultTask passes each result through unchanged and adds a closing result,
 * and that its cleanup runs even when processing throws.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.Test;

class ConnectorDefaultTaskTest {

    @Test
    void passesDataThroughAndEndsWithCodeZero() throws Exception {
        // Code 7 on the input shows that the code 0 in the second result belongs to the added
        // closing result and was not copied from the row.
        ResultData d = new ResultBuilder("ctx", "row").withCode(7).build();
        List<ResultData> results = new ConnectorDefaultTask().run("ctx", List.of(d));
        assertSame(d, results.get(0));
        assertEquals(0, results.get(1).code);
        assertEquals("ctx", results.get(1).context);
    }

    @Test
    void cleanupRunsWhenProcessingFails() {
        boolean[] cleaned = {false};
        // The anonymous subclass replaces process with one that always throws, and records whether
        // cleanup was called.
        ServiceTask task = new ConnectorDefaultTask() {
            @Override
            protected ResultData process(ResultData d) throws Exception {
                throw new Exception("failed");
            }

            @Override
            protected void cleanup() {
                cleaned[0] = true;
            }
        };
        assertThrows(Exception.class, () -> task.run("ctx", List.of(new ResultBuilder("ctx", null).build())));
        assertTrue(cleaned[0]);
    }
}

/*
 * Checks that ChunkPlanner cuts a file into pieces no longer than the number given with the
 * target, and hands each piece to the submitter in order.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ChunkPlannerTest {

    @Test
    void plansFileIntoChunksForTheServer() {
        List<String> sent = new ArrayList<String>();
        bpd submitter = (file, target, offset, length) -> sent.add(file.name + "@" + target.name + ":" + offset + "+" + length);
        new ChunkPlanner(new vpd("a.bin", 10), new dpd("store", 4), submitter).plan();
        // A 10-byte file in pieces of 4 gives offsets 0, 4 and 8, and the last piece is only 2
        // bytes long (10 - 8).
        assertEquals(List.of("a.bin@store:0+4", "a.bin@store:4+4", "a.bin@store:8+2"), sent);
    }
}

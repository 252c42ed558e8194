/*
 * Specializes psd for planning a file's chunks: each hook casts the chunk's d() value to rmb and
 * returns one of its ints.
 */
package DraneZo;

public class ChunkPlanner extends psd {

    public ChunkPlanner(vpd fileToPlan, dpd targetServer, bpd chunkSubmitter) {
        super(fileToPlan,targetServer,chunkSubmitter);
    }

    @Override
    protected int b(nsd<vpd> chunk) {
        return ((rmb)chunk.d()).m();
    }

    @Override
    protected int c(nsd<vpd> chunk) {
        return ((rmb)chunk.d()).l();
    }
}

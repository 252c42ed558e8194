package DraneZo;

import java.util.ArrayList;
import java.util.List;

/** Plans a file into chunks for a target server and hands each chunk to a submitter. */
abstract class psd {

    final vpd file;
    final dpd target;
    final bpd submitter;

    psd(vpd file, dpd target, bpd submitter) {
        this.file = file;
        this.target = target;
        this.submitter = submitter;
    }

    /** The chunk's offset in the file. */
    protected abstract int b(nsd<vpd> chunk);

    /** The chunk's length. */
    protected abstract int c(nsd<vpd> chunk);

    /** Cuts the file into chunks of at most the server's chunk size and submits them in order. */
    List<nsd<vpd>> plan() {
        if (target.chunkSize < 1) {
            throw new IllegalArgumentException("chunk size " + target.chunkSize);
        }
        List<nsd<vpd>> chunks = new ArrayList<nsd<vpd>>();
        for (long offset = 0; offset < file.length; offset += target.chunkSize) {
            int length = (int) Math.min(target.chunkSize, file.length - offset);
            nsd<vpd> chunk = new nsd<vpd>(file, new rmb(Math.toIntExact(offset), length));
            chunks.add(chunk);
            submitter.submit(file, target, b(chunk), c(chunk));
        }
        return chunks;
    }
}

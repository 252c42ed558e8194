package DraneZo;

/** Takes the planned chunks of a file for a target server. */
interface bpd {

    /** Submits the chunk of the file at offset with length bytes to the target. */
    void submit(vpd file, dpd target, int offset, int length);
}

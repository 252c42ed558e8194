package DraneZo;

/** A byte range of a file: an offset and a length. */
class rmb {

    private final int offset;
    private final int length;

    rmb(int offset, int length) {
        this.offset = offset;
        this.length = length;
    }

    /** The offset. */
    int m() {
        return offset;
    }

    /** The length. */
    int l() {
        return length;
    }
}

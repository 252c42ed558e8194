package DraneZo;

/** A target server: its name and the largest chunk it takes, in bytes. */
class dpd {

    final String name;
    final int chunkSize;

    dpd(String name, int chunkSize) {
        this.name = name;
        this.chunkSize = chunkSize;
    }
}

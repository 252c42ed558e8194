package DraneZo;

/** A file to plan: its name and its length in bytes. */
class vpd {

    final String name;
    final long length;

    vpd(String name, long length) {
        this.name = name;
        this.length = length;
    }
}

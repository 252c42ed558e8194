package DraneZo;

/** A chunk of an item, with the range the planner attached to it. */
class nsd<T> {

    final T item;
    private final Object range;

    nsd(T item, Object range) {
        this.item = item;
        this.range = range;
    }

    /** The range attached to the chunk. */
    Object d() {
        return range;
    }
}

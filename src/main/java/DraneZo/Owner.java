package DraneZo;

/** The component that owns a cursor. */
interface Owner {
}

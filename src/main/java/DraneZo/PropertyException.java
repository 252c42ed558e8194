package DraneZo;

/** An error in reading or setting a component property. */
class PropertyException extends Exception {
    PropertyException(String msg) {
        super(msg);
    }
}

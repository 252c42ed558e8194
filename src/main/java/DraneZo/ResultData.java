package DraneZo;

/** A piece of data that a task passes on, or the result it ends with: a code, a value and the context it ran for. */
class ResultData {

    final Object context;
    final Object value;
    final int code;

    ResultData(Object context, Object value, int code) {
        this.context = context;
        this.value = value;
        this.code = code;
    }
}

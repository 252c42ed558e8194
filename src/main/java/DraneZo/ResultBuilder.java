package DraneZo;

/** Builds a ResultData for a context and a value (null for none); the code is 0 unless set. */
class ResultBuilder {

    private final Object context;
    private final Object value;
    private int code;

    ResultBuilder(Object context, Object value) {
        this.context = context;
        this.value = value;
    }

    ResultBuilder withCode(int code) {
        this.code = code;
        return this;
    }

    ResultData build() {
        return new ResultData(context, value, code);
    }
}

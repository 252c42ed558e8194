package DraneZo;

/** A reusable text buffer that also reads its text as a number. */
class TextBuffer {
    private final StringBuilder text = new StringBuilder();

    void clear() {
        text.setLength(0);
    }

    void set(String s) {
        clear();
        if (s != null) {
            text.append(s);
        }
    }

    /** Empty text reads as 0. */
    int toInt() {
        return Math.toIntExact(toLong());
    }

    long toLong() {
        String s = text.toString().trim();
        return s.length() == 0 ? 0 : Long.parseLong(s);
    }

    int length() {
        return text.length();
    }

    String getValue() {
        return text.toString();
    }
}

package DraneZo;

import java.nio.charset.StandardCharsets;

/** The encoding of the text that formatters write. */
class TextEncoding {

    static byte[] encode(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}

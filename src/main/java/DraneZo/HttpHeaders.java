package DraneZo;

import java.util.LinkedHashMap;
import java.util.Map;

/** The HTTP headers of a response, set before its body is written. */
class HttpHeaders {

    final Map<String, String> headers = new LinkedHashMap<String, String>();

    void setHeader(String name, String value) {
        headers.put(name, value);
    }
}

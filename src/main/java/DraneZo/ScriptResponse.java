package DraneZo;

import java.io.OutputStream;
import java.util.Hashtable;

/** The response of a script: its request, its feed, the stream its body goes to and its named objects. */
class ScriptResponse {

    final ScriptRequest request;
    final OutputStream out;
    private final ResponseFeed feed;
    private final Hashtable<String, HttpHeaders> objects = new Hashtable<String, HttpHeaders>();

    /** headers, when not null, is the "_httpheaders" object. */
    ScriptResponse(ScriptRequest request, ResponseFeed feed, OutputStream out, HttpHeaders headers) {
        this.request = request;
        this.feed = feed;
        this.out = out;
        if (headers != null)
            objects.put("_httpheaders", headers);
    }

    ResponseFeed getFeed() {
        return feed;
    }

    HttpHeaders getObject(String name) {
        return objects.get(name);
    }
}

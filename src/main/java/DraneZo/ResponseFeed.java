package DraneZo;

import java.util.Hashtable;
import java.util.Vector;

/**
 * What a script tells of its output: its attributes (rss:title, ...) and the columns it declares,
 * in order, with their labels and formats.
 */
class ResponseFeed {

    final Hashtable<String, String> attributes = new Hashtable<String, String>();
    final Vector<String> columns = new Vector<String>();
    final Hashtable<String, String> labels = new Hashtable<String, String>();
    final Hashtable<String, String> formats = new Hashtable<String, String>();

    String getAttribute(String name) {
        return attributes.get(name);
    }
}

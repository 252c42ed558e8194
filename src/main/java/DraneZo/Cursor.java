package DraneZo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A cursor over keyed items. It sees the items at its path and directly below it (at any depth
 * when deep), narrowed by a name pattern, a filter on the last key step and a key range, and
 * reads them from its position. Keys are paths such as "a/b".
 */
class Cursor {
  private final Object resultSet;
  private final Object node;
  private final List<Output> items = new ArrayList<Output>();
  private String path = "";
  private String filter = "";
  private String name = "";
  private String start = "";
  private String end = "";
  private boolean deep;
  private boolean open = true;
  private int position;

  Cursor(Object resultSet, Object node) {
    this.resultSet = resultSet;
    this.node = node;
  }

  /** Moves the cursor to a path and back to the first item. */
  void setPath(String p) {
    path = p == null ? "" : p;
    position = 0;
  }

  /** A closed cursor sees no items until it is refreshed. */
  void close() {
    open = false;
    position = 0;
  }

  /** Loads content, a key path of non-empty steps without spaces, under parent with value. */
  void load(String parent, String content, String value, Output out) {
    if (content == null || !content.matches("[^/\\s]+(/[^/\\s]+)*")) {
      throw new FeedException("Bad content: " + content);
    }
    out.key = parent == null || parent.length() == 0 ? content : parent + "/" + content;
    out.setValue(value);
  }

  List<Output> getItems() {
    return items;
  }

  /** Opens the cursor again at its first item. */
  void refresh() {
    open = true;
    position = 0;
  }

  void reload() {
    refresh();
  }

  void skipOne() {
    if (position < view().size()) {
      position++;
    }
  }

  int getPosition() {
    return position;
  }

  /** The number of items the cursor sees from pos on. */
  int countFrom(int pos) {
    return Math.max(0, view().size() - pos);
  }

  void setFilter(String v) {
    filter = v == null ? "" : v;
  }

  void setDeep(boolean v) {
    deep = v;
  }

  /** A pattern for the last key step, where * stands for any text. */
  void setName(String n) {
    name = n == null ? "" : n;
  }

  void setStart(String key) {
    start = key == null ? "" : key;
  }

  /** Keys from startKey to end inclusive; an empty end leaves the range open. */
  void setRange(String startKey, String end) {
    setStart(startKey);
    this.end = end == null ? "" : end;
  }

  private List<Output> view() {
    List<Output> seen = new ArrayList<Output>();
    if (!open) {
      return seen;
    }
    String glob = name.length() == 0 ? ".*" : ("\\Q" + name.replace("*", "\\E.*\\Q") + "\\E");
    for (Output o : items) {
      String k = o.getKey();
      String rest = path.length() == 0 ? k : k.startsWith(path + "/") ? k.substring(path.length() + 1) : null;
      String last = k.substring(k.lastIndexOf('/') + 1);
      if ((k.equals(path) || rest != null && (deep || rest.indexOf('/') < 0))
          && last.startsWith(filter) && Pattern.matches(glob, last)
          && k.compareTo(start) >= 0 && (end.length() == 0 || k.compareTo(end) <= 0)) {
        seen.add(o);
      }
    }
    return seen;
  }
}

package DraneZo;

/** Splits a query in two at its first comma. */
class Splitter {
  /** Without a comma the whole query is the left part and the right part is empty. */
  static void split(String q, Parts left, Parts right, boolean trim) {
    String s = q == null ? "" : q;
    int cut = s.indexOf(',');
    left.value = cut < 0 ? s : s.substring(0, cut);
    right.value = cut < 0 ? "" : s.substring(cut + 1);
    if (trim) {
      left.value = left.value.trim();
      right.value = right.value.trim();
    }
  }
}

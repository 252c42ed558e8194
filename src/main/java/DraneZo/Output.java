package DraneZo;

/** One loaded item: its key and its value. */
class Output {
  String key = "";
  String value = "";

  void setValue(String v) {
    value = v == null ? "" : v;
  }

  String getKey() {
    return key;
  }
}

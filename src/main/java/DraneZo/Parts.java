package DraneZo;

/** One side of a split query. */
class Parts {
  String value = "";

  String getValue() {
    return value;
  }
}

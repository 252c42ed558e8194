/*
 * Extends Cursor with helpers that point the cursor at a path or at content and reset its items.
 * Several of them parse text into a fresh Output with load, make that the only item, then set the
 * path and refresh or reload. The others only set the path together with a filter, depth, name or
 * range.
 */
package DraneZo;

class ViewCursor extends Cursor {
  private Owner owner;

  
  public ViewCursor(Object resultSet, Object node, Owner owner) {
    super(resultSet, node);
    this.owner = owner;
  }

  
  public void setContentAndClose(String content) {
    setPath(content);
    close();
  }

  
  public void replaceContent(String content) {
    Output result = new Output();
    load("", content, "", result);
    getItems().clear();
    getItems().add(result);

    setPath(content);
    refresh();
  }

  
  /**
   * Reports only whether load succeeds without a FeedException; the parsed Output is discarded.
   */
  public boolean tryParse(String content) {
    Output result = new Output();
    try {
      load("", content, "", result);
      return true;
      
    } catch (FeedException e) {
      return false;
    }
  }

  
  public void popWhile(String path) {
    setPath(path);

    // Always skips at least once, then keeps skipping while countFrom at the current position is
    // above zero.
    do
      skipOne();
    while (countFrom(getPosition()) > 0);
  }

  public void startWith(String path, String value) {
    setPath(path);
    setFilter(value);
  }

  
  public void setContent(String content) {
    setContentAndClose(content);
  }

  
  public void replaceWithValue(String path, String value) {
    Output itemResult = new Output();
    load("", path, "", itemResult);
    itemResult.setValue(value);

    getItems().clear();
    getItems().add(itemResult);
    setPath(path);
    reload();
  }

  public void startNested(String path, String expression) {
    setPath(path);
    setDeep(true);
    setName(expression);
  }

  public void bindTwoParts(String result, String query) {
    Output resultOut = new Output();
    Output queryOut = new Output();

    Parts leftParts = new Parts();
    Parts rightParts = new Parts();
    // The query is split into left and right parts. The start comes from the loaded result's key,
    // and the range runs from the left part's loaded key to the right part's value.
    Splitter.split(query, leftParts, rightParts, true);

    load("", result, "", resultOut);
    load("", leftParts.getValue(), "", queryOut);

    setPath(result);
    setStart(resultOut.getKey());
    setRange(queryOut.getKey(), rightParts.getValue());
  }
}

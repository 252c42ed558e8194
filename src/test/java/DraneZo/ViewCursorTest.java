/*
 * Checks ViewCursor over a fixed list of four Output items keyed a, a/b, a/b/c and a/d. The
 * narrowing and moving calls are judged by getPosition and countFrom, replaceWithValue must leave
 * one item holding the value, and tryParse must reject keys with a doubled slash or a space.
 */
package DraneZo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ViewCursorTest {
  private static ViewCursor cursor() {
    ViewCursor v = new ViewCursor(null, null, null);
    for (String k : new String[] {"a", "a/b", "a/b/c", "a/d"}) {
      Output o = new Output();
      o.key = k;
      v.getItems().add(o);
    }
    return v;
  }

  @Test
  void narrowsAndMovesThroughItems() {
    ViewCursor v = cursor();
    v.popWhile("a");
    assertEquals(3, v.getPosition());
    assertEquals(0, v.countFrom(v.getPosition()));
    v.startWith("a", "b");
    assertEquals(1, v.countFrom(0));
    // A fresh cursor for each call, so every check starts from all four items.
    v = cursor();
    v.startNested("a", "*c");
    assertEquals(1, v.countFrom(0));
    v = cursor();
    v.bindTwoParts("a", "a/b, a/c");
    assertEquals(1, v.countFrom(0));
    v.setContent("a");
    assertEquals(0, v.countFrom(0));
  }

  @Test
  void replacesContent() {
    ViewCursor v = cursor();
    v.replaceWithValue("a/b", "1");
    assertEquals(1, v.getItems().size());
    assertEquals("1", v.getItems().get(0).value);
    assertEquals(1, v.countFrom(0));
  }

  @Test
  void tryParseTellsBadContent() {
    ViewCursor v = cursor();
    assertTrue(v.tryParse("a/b"));
    assertFalse(v.tryParse("a//b"));
    assertFalse(v.tryParse("a b"));
    assertThrows(FeedException.class, () -> v.replaceContent(""));
  }
}

/*
 * Checks an immutable singly linked list: building it with list, cons and singleton, head and tail
 * access, iteration, the bracketed toString and both folds. The failing cases pin down that head
 * or tail of an empty list throws an Error and that hashCode is not supported.
 */
package com.lorvoria.functional.data.immutable;

import com.lorvoria.functional.closures.F2;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ConsListTest {
  /**
   * Wraps each element around the accumulated right part, so the nesting in the output shows the
   * fold order.
   */
  private static final F2<String, String, String> joinRight = new F2<String, String, String>() {
    public String apply(String a, String acc) {
      return "(" + a + acc + ")";
    }
  };

  @Test public void consListJob() {
    final ConsList<String> abc = ConsList.list("a", "b", "c");
    assertEquals(Arrays.asList("a", "b", "c"), abc.toJavaList());
    assertEquals("a", abc.headOrDie());
    assertEquals(ConsList.list("b", "c"), abc.tailOrDie());
    assertEquals(ConsList.cons("z", abc), abc.cons("z"));
    assertEquals(ConsList.list("q"), ConsList.singleton("q"));
    assertTrue(ConsList.<String>nil().isEmpty());
    final List<String> seen = new ArrayList<String>();
    for (String s : abc)
      seen.add(s);
    assertEquals(Arrays.asList("a", "b", "c"), seen);
    assertEquals("[a,b,c]", abc.toString());
    assertNotEquals(ConsList.list(1), ConsList.list(2));
  }

  @Test public void foldOrder() {
    final ConsList<String> abc = ConsList.list("a", "b", "c");
    // foldr starts at the right end: c with "z" gives "(cz)", then b wraps it, then a, giving
    // "(a(b(cz)))".
    assertEquals("(a(b(cz)))", abc.foldr(joinRight, "z"));
    // foldl starts from the left with "z" and adds a, b and c in turn.
    assertEquals("zabc", abc.foldl(new F2<String, String, String>() {
      public String apply(String acc, String a) {
        return acc + a;
      }
    }, "z"));
    // Folding the empty list returns the initial value untouched.
    assertEquals("z", ConsList.<String>nil().foldr(joinRight, "z"));
  }

  @Test public void nilAndHashFail() {
    try {
      // Error rather than Exception is caught, because the empty-list accessors throw an Error.
      ConsList.nil().headOrDie();
      fail();
    } catch (Error e) {
      assertEquals("Empty list", e.getMessage());
    }
    try {
      ConsList.nil().tailOrDie();
      fail();
    } catch (Error e) {
      assertEquals("Empty list", e.getMessage());
    }
    try {
      // Hashing a list throws, so a ConsList cannot serve as a key in a hash-based collection.
      ConsList.list(1).hashCode();
      fail();
    } catch (UnsupportedOperationException e) {
      assertEquals("Hash not supported", e.getMessage());
    }
  }
}

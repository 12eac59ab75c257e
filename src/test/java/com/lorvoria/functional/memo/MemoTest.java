/*
 * Checks that Memo.memo calls the wrapped function once per distinct argument and replays the
 * stored result after that, a null result included. The wrapped function logs each real call, so
 * the log must hold each argument once, in first-use order.
 */
package com.lorvoria.functional.memo;

import com.lorvoria.functional.closures.F;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MemoTest {
  @Test public void memoCallsOncePerArgumentEvenForNull() {
    final List<String> calls = new ArrayList<String>();
    final F<String, String> memo = Memo.memo(new F<String, String>() {
      public String apply(String s) {
        calls.add(s);
        return s.equals("none") ? null : s.toUpperCase();
      }
    });
    assertEquals("A", memo.apply("a"));
    assertEquals("A", memo.apply("a"));
    assertNull(memo.apply("none"));
    // A stored null still counts as a hit: this second "none" call must not reach the function.
    assertNull(memo.apply("none"));
    assertEquals("B", memo.apply("b"));
    assertEquals(Arrays.asList("a", "none", "b"), calls);
  }
}

/*
 * Checks a two-sided value that holds either a bad result or a good one. fold applies its first
 * function to a bad value and its second to a good one; mapGood and mapBad change only their own
 * side, and flip swaps the sides.
 */
package com.lorvoria.functional.data.immutable;

import com.lorvoria.functional.closures.F;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class EitherTest {
  private static final F<Integer, Integer> twice = new F<Integer, Integer>() {
    public Integer apply(Integer i) {
      return i * 2;
    }
  };
  private static final F<String, Integer> length = new F<String, Integer>() {
    public Integer apply(String s) {
      return s.length();
    }
  };

  @Test public void eitherJob() {
    final Either<String, Integer> good = Either.good(2);
    final Either<String, Integer> bad = Either.bad("no");
    assertTrue(good.isGood());
    assertTrue(bad.isBad());
    // good holds 2, so twice gives 4; bad holds "no", so length gives 2.
    assertEquals((Integer) 4, good.fold(length, twice));
    assertEquals((Integer) 2, bad.fold(length, twice));
    // badOr on a good value returns the default.
    assertEquals("none", good.badOr("none"));
    assertEquals((Integer) 2, good.goodOr(0));
    assertEquals((Integer) 0, bad.goodOr(0));
    assertEquals(Either.<String, Integer>good(4), good.mapGood(twice));
    assertEquals(Either.<Integer, Integer>bad(2), bad.mapBad(length));
    // flip moves the bad "no" to the good side.
    assertEquals(Either.<Integer, String>good("no"), bad.flip());
    assertEquals(Optional.some(2), good.toOptional());
    assertEquals(Optional.<Integer>none(), bad.toOptional());
    assertEquals(Either.<String, Integer>good(2), good);
  }

  @Test public void sidesStaySeparate() {
    // Equal contents on different sides are never equal, whichever side is compared first.
    assertNotEquals(Either.<String, String>bad("x"), Either.<String, String>good("x"));
    assertNotEquals(Either.<String, String>good("x"), Either.<String, String>bad("x"));
    // Mapping the other side leaves the value as it was.
    assertEquals(Either.<String, Integer>good(3), Either.<String, Integer>good(3).mapBad(length));
    assertEquals(Either.<String, Integer>bad("x"), Either.<String, Integer>bad("x").mapGood(twice));
    assertEquals(Either.<Integer, String>bad(1), Either.<String, Integer>good(1).flip());
    assertFalse(Either.<String, Integer>bad("x").flip().isBad());
  }
}

/*
 * Checks Optional, a value that is either some or none. The tests cover mapping, binding, folding
 * with a default value or a thunk, lifting functions over several optionals, conversion to Either
 * and List, iteration and effects. They also pin down that a none from noneThatThrows equals a
 * plain none but rethrows its stored cause from someOrDie, and that lift2Thunk runs its thunk only
 * when the first argument is some.
 */
package com.lorvoria.functional.data.immutable;

import com.lorvoria.functional.closures.Effect;
import com.lorvoria.functional.closures.Effect1;
import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.closures.F2;
import com.lorvoria.functional.closures.F3;
import com.lorvoria.functional.closures.Thunk;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.lorvoria.functional.data.immutable.Optional.none;
import static com.lorvoria.functional.data.immutable.Optional.some;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class OptionalTest {
  private static final F<Integer, Integer> twice = new F<Integer, Integer>() {
    public Integer apply(Integer i) {
      return i * 2;
    }
  };
  /**
   * Returns some(i) for a positive i and none otherwise.
   */
  private static final F<Integer, Optional<Integer>> positive = new F<Integer, Optional<Integer>>() {
    public Optional<Integer> apply(Integer i) {
      return Optional.fromBoolean(i, i > 0);
    }
  };
  private static final F2<Integer, Integer, Integer> plus = new F2<Integer, Integer, Integer>() {
    public Integer apply(Integer a, Integer b) {
      return a + b;
    }
  };

  @Test public void optionalJob() {
    final Optional<Integer> three = some(3);
    assertEquals(some(6), three.map(twice));
    // 3 is positive, so bind keeps some(3); some(-1) below shows the none branch.
    assertEquals(some(3), three.bind(positive));
    // fold applies the function to a some's value and returns the default only for a none.
    assertEquals("6", three.fold(new F<Integer, String>() {
      public String apply(Integer i) {
        return String.valueOf(i * 2);
      }
    }, "none"));
    assertEquals((Integer) 3, three.someOr(0));
    assertEquals((Integer) 3, three.someOrDie());
    assertEquals(some(7), Optional.lift2(three, some(4), plus));
    assertEquals(some(9), Optional.lift3(three, some(4), some(2), new F3<Integer, Integer, Integer, Integer>() {
      public Integer apply(Integer a, Integer b, Integer c) {
        return a + b + c;
      }
    }));
    // and pairs the present value with the given one into a P2.
    final P2<Integer, String> pair = three.and("x").someOrDie();
    assertEquals((Integer) 3, pair.a);
    assertEquals("x", pair.b);
    assertEquals(Either.<String, Integer>good(3), three.toEither("bad"));
    assertEquals(Arrays.asList(3), three.toList());
    assertEquals(Optional.<Integer>none(), Optional.fromNullable(null));
    assertEquals(some("a"), Optional.fromNullable("a"));
    // The for-each loop and forEach each visit a some once, so seen gets 3, then -3.
    final List<Integer> seen = new ArrayList<Integer>();
    for (Integer i : three)
      seen.add(i);
    three.forEach(new Effect1<Integer>() {
      public void perform(Integer i) {
        seen.add(-i);
      }
    });
    assertEquals(Arrays.asList(3, -3), seen);
  }

  @Test public void noneAndSomeBranches() {
    final Optional<Integer> n = none();
    assertEquals(none(), n.map(twice));
    assertEquals(none(), n.bind(positive));
    assertEquals(none(), some(-1).bind(positive));
    assertEquals((Integer) 0, n.fold(twice, 0));
    // Gives the default lazily for foldThunk.
    final Thunk<Integer> seven = new Thunk<Integer>() {
      public Integer get() {
        return 7;
      }
    };
    // foldThunk calls the thunk only for a none; some(2) gives twice(2) = 4 instead.
    assertEquals((Integer) 7, n.foldThunk(twice, seven));
    assertEquals((Integer) 4, some(2).foldThunk(twice, seven));
    assertEquals((Integer) 0, n.someOr(0));
    assertEquals(Either.<String, Integer>bad("bad"), n.toEither("bad"));
    assertEquals(Collections.<Integer>emptyList(), n.toList());
    assertFalse(n.iterator().hasNext());
    try {
      n.someOrDie();
      fail();
    } catch (RuntimeException e) {
      assertEquals("someOrDie called on none", e.getMessage());
    }
    try {
      n.someOrDieWithMessage("why");
      fail();
    } catch (RuntimeException e) {
      assertEquals("why", e.getMessage());
    }
  }

  @Test public void noneThatThrowsRethrowsOnlyFromSomeOrDie() {
    final IllegalStateException cause = new IllegalStateException("cause");
    // noneThatThrows stores a cause for later; someOr ignores it, and equality treats the value as
    // a plain none.
    final Optional<Integer> n = Optional.noneThatThrows(cause);
    assertEquals((Integer) 1, n.someOr(1));
    assertEquals(none(), n);
    try {
      n.someOrDie();
      fail();
    } catch (RuntimeException e) {
      // someOrDie wraps the stored cause, so getCause returns it.
      assertEquals(cause, e.getCause());
    }
    try {
      n.someOrDieWithMessage("plain");
      fail();
    } catch (RuntimeException e) {
      // someOrDieWithMessage does not attach the stored cause.
      assertEquals(null, e.getCause());
    }
  }

  @Test public void lift2NeedsBothAndThunkRunsOnlyAfterSome() {
    assertEquals(none(), Optional.lift2(some(1), Optional.<Integer>none(), plus));
    assertEquals(none(), Optional.lift2(Optional.<Integer>none(), some(1), plus));
    final int[] calls = {0};
    final Thunk<Optional<Integer>> second = new Thunk<Optional<Integer>>() {
      public Optional<Integer> get() {
        calls[0]++;
        return some(5);
      }
    };
    // The first argument is none, so the thunk never runs and calls stays 0.
    assertEquals(none(), Optional.lift2Thunk(Optional.<Integer>none(), second, plus));
    assertEquals(0, calls[0]);
    // Now the thunk runs once, and 1 + 5 gives 6.
    assertEquals(some(6), Optional.lift2Thunk(some(1), second, plus));
    assertEquals(1, calls[0]);
    // and gives none when the other value is missing.
    assertEquals(none(), some(1).and(Optional.<String>none()));
  }

  @Test public void effectsRunOnlyTheMatchingBranch() {
    final List<String> ran = new ArrayList<String>();
    final Effect someFx = new Effect() {
      public void perform() {
        ran.add("some");
      }
    };
    final Effect noneFx = new Effect() {
      public void perform() {
        ran.add("none");
      }
    };
    // effect runs its first effect for a some and its second for a none; ifNone runs only for a
    // none, so the log reads some, none, none.
    some(1).effect(someFx, noneFx);
    Optional.none().effect(someFx, noneFx);
    some(1).ifNone(noneFx);
    Optional.none().ifNone(noneFx);
    assertEquals(Arrays.asList("some", "none", "none"), ran);
  }

  @Test public void equalityByContents() {
    assertEquals(some("a"), some("a"));
    assertNotEquals(some("a"), some("b"));
    assertNotEquals(some("a"), none());
    assertNotEquals(none(), some("a"));
    // An Optional never equals its bare content.
    assertNotEquals(some("a"), "a");
    // fromThunkBoolean with true gives some of the thunk's value.
    assertEquals(Optional.fromThunkBoolean(new Thunk<String>() {
      public String get() {
        return "a";
      }
    }, true), some("a"));
    assertTrue(some(1).exists(new F<Integer, Boolean>() {
      public Boolean apply(Integer i) {
        return i == 1;
      }
    }));
  }
}

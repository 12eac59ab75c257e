/*
 * Checks an optional value that carries a log whether it is some or none. bind, map and the lift
 * helpers join logs from left to right and stop at the first none, keeping the logs gathered so
 * far and dropping the rest. Filters such as onlyIf turn a some into a none but keep its log, and
 * someOrDie on a none throws with the log joined by newlines as its message.
 */
package com.lorvoria.functional.data.immutable;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.closures.F2;
import com.lorvoria.functional.closures.F3;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static com.lorvoria.functional.data.immutable.Loptional.loggedNone;
import static com.lorvoria.functional.data.immutable.Loptional.loggedSome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class LoptionalTest {
  /**
   * Halves even numbers with the log "halved" and turns odd ones into a none logged "odd", so the
   * tests can follow both branches.
   */
  private static final F<Integer, Loptional<Integer>> half = new F<Integer, Loptional<Integer>>() {
    public Loptional<Integer> apply(Integer i) {
      return i % 2 == 0 ? loggedSome(i / 2, "halved") : Loptional.<Integer>loggedNone("odd");
    }
  };
  private static final F2<Integer, Integer, Integer> plus = new F2<Integer, Integer, Integer>() {
    public Integer apply(Integer a, Integer b) {
      return a + b;
    }
  };
  private static final F<Integer, Boolean> even = new F<Integer, Boolean>() {
    public Boolean apply(Integer i) {
      return i % 2 == 0;
    }
  };

  @Test public void loptionalJob() {
    final Loptional<Integer> four = loggedSome(4, "four");
    // 4 is even, so bind appends "halved" and gives 2.
    assertEquals(loggedSome(2, Arrays.asList("four", "halved")), four.bind(half));
    assertEquals(loggedSome(5, "four"), four.map(new F<Integer, Integer>() {
      public Integer apply(Integer i) {
        return i + 1;
      }
    }));
    // bindValue takes a plain Optional, so only the value changes and the log stays "four".
    assertEquals(loggedSome(-4, "four"), four.bindValue(new F<Integer, Optional<Integer>>() {
      public Optional<Integer> apply(Integer i) {
        return Optional.some(-i);
      }
    }));
    // mapLogged appends the log of the Logged result, giving "four" then "m".
    assertEquals(loggedSome("4", Arrays.asList("four", "m")), four.mapLogged(new F<Integer, Logged<String>>() {
      public Logged<String> apply(Integer i) {
        return Logged.loggedStrict(String.valueOf(i), "m");
      }
    }));
    assertEquals(loggedSome(7, Arrays.asList("four", "three")), Loptional.lift2(four, loggedSome(3, "three"), plus));
    // lift3 adds 4 + 3 + 2 = 9 and joins the three logs in argument order.
    assertEquals(loggedSome(9, Arrays.asList("four", "3", "2")), Loptional.lift3(four, loggedSome(3, "3"), loggedSome(2, "2"),
        new F3<Integer, Integer, Integer, Integer>() {
          public Integer apply(Integer a, Integer b, Integer c) {
            return a + b + c;
          }
        }));
    // zip pairs the two values; value() then gives an Optional of that P2.
    final P2<Integer, String> pair = four.zip(loggedSome("x")).value().someOrDie();
    assertEquals((Integer) 4, pair.a);
    assertEquals("x", pair.b);
    assertEquals(loggedSome(4, "four"), four.onlyIf(even));
    assertEquals((Integer) 4, four.someOrDie());
    // A separately built equal Loptional is found in a hash set, so hashCode follows equals.
    assertTrue(new HashSet<Loptional<Integer>>(Collections.singleton(four)).contains(loggedSome(4, "four")));
  }

  @Test public void noneKeepsItsLogAndSkipsTheFunction() {
    final Loptional<Integer> none = loggedNone("missing");
    // A none never calls the function, so the AssertionError is never thrown.
    assertEquals(loggedNone("missing"), none.bind(new F<Integer, Loptional<Integer>>() {
      public Loptional<Integer> apply(Integer i) {
        throw new AssertionError("called on none");
      }
    }));
    // 3 is odd, so the result is a none whose log is "three" then "odd".
    assertEquals(loggedNone(Arrays.asList("three", "odd")), loggedSome(3, "three").bind(half));
    // The first argument is none, so the second one's log "dropped" is not kept.
    assertEquals(loggedNone("missing"), Loptional.lift2(none, loggedSome(1, "dropped"), plus));
    // With the none second, the first argument's log comes first: "one" then "missing".
    assertEquals(loggedNone(Arrays.asList("one", "missing")), Loptional.lift2(loggedSome(1, "one"), none, plus));
    // onlyIf with a false result turns the some into a none but adds no log entry.
    assertEquals(loggedNone("three"), loggedSome(3, "three").onlyIf(even));
    // onlyIfLogged adds the predicate's log whether it passes or fails.
    assertEquals(loggedNone(Arrays.asList("three", "judged")), loggedSome(3, "three").onlyIfLogged(new F<Integer, Logged<Boolean>>() {
      public Logged<Boolean> apply(Integer i) {
        return Logged.loggedStrict(false, "judged");
      }
    }));
    assertEquals(loggedSome(2, Arrays.asList("two", "judged")), loggedSome(2, "two").onlyIfLogged(new F<Integer, Logged<Boolean>>() {
      public Logged<Boolean> apply(Integer i) {
        return Logged.loggedStrict(true, "judged");
      }
    }));
  }

  @Test public void catLoptionalsKeepsEveryLog() {
    final List<Loptional<Integer>> withNone = Arrays.asList(loggedSome(1, "a"), Loptional.<Integer>loggedNone("b"), loggedSome(3, "c"));
    // One none makes the whole result none, yet all three logs remain.
    assertEquals(loggedNone(Arrays.asList("a", "b", "c")), Loptional.catLoptionals(withNone));
    assertEquals(loggedSome(Arrays.asList(1, 3), Arrays.asList("a", "c")),
        Loptional.catLoptionals(Arrays.asList(loggedSome(1, "a"), loggedSome(3, "c"))));
  }

  @Test public void logAppendsFollowTheValue() {
    // Only the branch that matches appends: a none gets "n" and ignores "s".
    assertEquals(Arrays.asList("n"), Loptional.<Integer>loggedNone().appendLogIfNone("n").appendLogIfSome("s").log());
    // A some skips "n", adds "s", then adds its value as text, "4".
    assertEquals(Arrays.asList("s", "4"), loggedSome(4).appendLogIfNone("n").appendLogIfSome("s")
        .appendLogIfSome(new F<Integer, String>() {
          public String apply(Integer i) {
            return String.valueOf(i);
          }
        }).log());
    // prependLogIfNone puts the entry before the existing log, and has no effect on a some.
    assertEquals(Arrays.asList("first", "n"), Loptional.<Integer>loggedNone("n").prependLogIfNone("first").log());
    assertEquals(Arrays.asList("s"), loggedSome(1, "s").prependLogIfNone("first").log());
    assertNotEquals(loggedSome(1, "a"), loggedSome(1, "b"));
    // A null input gives a none logged with the given reason.
    assertFalse(Loptional.loggedFromNullable(null, "was null").isSome());
    assertEquals(Arrays.asList("was null"), Loptional.loggedFromNullable(null, "was null").log());
  }

  @Test public void someOrDieMessageIsTheLogJoinedByNewlines() {
    try {
      // The message joins the log entries with a newline, in log order.
      Loptional.<Integer>loggedNone(Arrays.asList("first", "second")).someOrDie();
      fail();
    } catch (RuntimeException e) {
      assertEquals("first\nsecond", e.getMessage());
    }
  }
}

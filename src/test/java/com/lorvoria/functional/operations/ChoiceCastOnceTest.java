/*
 * Tests choosing among alternatives, safe casts, run-once thunks and permutations. The tried
 * helper returns a function that records its name in a shared list and yields some or none of name
 * plus input by a flag, so tests see which alternatives were actually called. The logged helper
 * returns a Loptional whose log holds "<name> tried", so tests can check which entries gather
 * across failed attempts.
 */
package com.lorvoria.functional.operations;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.closures.Thunk;
import com.lorvoria.functional.data.immutable.Loptional;
import com.lorvoria.functional.data.immutable.Optional;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ChoiceCastOnceTest {
  private static F<String, Optional<String>> tried(final List<String> calls, final String name, final boolean some) {
    return new F<String, Optional<String>>() {
      public Optional<String> apply(String s) {
        calls.add(name);
        // fromBoolean gives some of name plus input when the flag is true and none otherwise.
        return Optional.fromBoolean(name + s, some);
      }
    };
  }

  private static F<String, Loptional<String>> logged(final String name, final boolean some) {
    return new F<String, Loptional<String>>() {
      public Loptional<String> apply(String s) {
        return Loptional.loptional(Optional.fromBoolean(name, some), name + " tried");
      }
    };
  }

  @Test public void choiceCastsAndOnceJob() {
    final List<String> calls = new ArrayList<String>();
    // "a" yields none, so first falls through to "b" and returns "b" plus the input "!".
    assertEquals(Optional.some("b!"), Alternatives.first(tried(calls, "a", false), tried(calls, "b", true)).apply("!"));
    // The value overload returns the first some among the given Optionals, 2, skipping the none
    // and never reaching 3.
    assertEquals(Optional.some(2), Alternatives.first(Optional.<Integer>none(), Optional.some(2), Optional.some(3)));
    assertEquals(Optional.some("s"), Cast.cast((Object) "s", String.class));
    // A String is not an Integer, so the function gives none instead of throwing a
    // ClassCastException.
    assertEquals(Optional.<Integer>none(), Cast.<Integer, Object>castF(Integer.class).apply("s"));
    assertEquals((Object) "s", Cast.<Object, String>upCast("s"));
    final int[] runs = {0};
    final Thunk<Integer> once = Once.onceifyThunk(new Thunk<Integer>() {
      public Integer get() {
        return ++runs[0];
      }
    });
    assertEquals((Integer) 1, once.get());
    assertEquals((Integer) 1, once.get());
  }

  @Test public void firstStopsAtTheFirstSomeAndKeepsTriedLogs() {
    final List<String> calls = new ArrayList<String>();
    // "a" already succeeds, so "b" is never called and calls holds only "a".
    Alternatives.first(tried(calls, "a", true), tried(calls, "b", true)).apply("");
    assertEquals(Arrays.asList("a"), calls);
    assertEquals(Optional.<String>none(), Alternatives.first(tried(calls, "c", false)).apply(""));
    // "a" fails and "b" succeeds; logs of every function tried up to the winner are kept, and "c"
    // is never tried, so no "c tried" entry appears.
    final Loptional<String> found = Alternatives.firstLoptional(logged("a", false), logged("b", true), logged("c", true)).apply("");
    assertEquals(Optional.some("b"), found.value());
    assertEquals(Arrays.asList("a tried", "b tried"), found.log());
    final Loptional<String> missing = Alternatives.firstLoptional(logged("a", false), logged("b", false)).apply("");
    // When every alternative fails, the result is a logged none carrying every tried entry in
    // order.
    assertEquals(Loptional.<String>loggedNone(Arrays.asList("a tried", "b tried")), missing);
    assertEquals(Optional.<String>none(), Cast.cast(null, String.class));
  }

  @Test public void permutations() {
    // The repeated 1 gives three distinct orderings rather than six, and an empty input gives an
    // empty list rather than a list holding one empty list.
    assertEquals(Arrays.asList(Arrays.asList(1, 1, 2), Arrays.asList(1, 2, 1), Arrays.asList(2, 1, 1)),
        Combinations.combinations(Arrays.asList(1, 1, 2)));
    assertEquals(Collections.<List<Integer>>emptyList(), Combinations.combinations(Collections.<Integer>emptyList()));
    assertEquals(6, Combinations.combinations(Arrays.asList("a", "b", "c")).size());
  }
}

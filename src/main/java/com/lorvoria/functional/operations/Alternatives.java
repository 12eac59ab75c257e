/*
 * Combines several Optional-returning attempts into one that yields the first success, trying them
 * in argument order and stopping at the first Some. The Loptional variant also collects the log of
 * every attempt it ran.
 */
package com.lorvoria.functional.operations;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.data.immutable.Loptional;
import com.lorvoria.functional.data.immutable.Optional;

import java.util.ArrayList;
import java.util.List;

import static com.lorvoria.functional.data.immutable.Loptional.loggedNone;
import static com.lorvoria.functional.data.immutable.Loptional.loptional;
import static com.lorvoria.functional.data.immutable.Optional.none;

public class Alternatives {

  private Alternatives() {/* does not construct */}

  /**
   * Functions after the first Some are not called; with no functions the result is none.
   */
  public static <A, B> F<A, Optional<B>> first(final F<A, Optional<B>>... fs) {
    return new F<A, Optional<B>>() {
      public Optional<B> apply(final A a) {
        for (final F<A, Optional<B>> f : fs) {
          final Optional<B> ob = f.apply(a);
          if (ob.isSome()) {
            return ob;
          }
        }
        return none();
      }
    };
  }

  public static <A, B> F<A, Loptional<B>> firstLoptional(final F<A, Loptional<B>>... fs) {
    return new F<A, Loptional<B>>() {
      public Loptional<B> apply(final A a) {
        // Logs accumulate in call order, so a success carries the messages of the failures tried
        // before it as well as its own.
        final List<String> logs = new ArrayList<>(fs.length);
        for (final F<A, Loptional<B>> f : fs) {
          final Loptional<B> ob = f.apply(a);
          logs.addAll(ob.log());
          if (ob.isSome()) {
            return loptional(ob.value(), logs);
          }
        }
        return loggedNone(logs);
      }
    };
  }

  /**
   * Unlike the function forms, every Optional here is already evaluated before one is chosen.
   */
  public static <A> Optional<A> first(final Optional<A>... as) {
    for (final Optional<A> a : as) {
      if (a.isSome()) {
        return a;
      }
    }
    return none();
  }
}

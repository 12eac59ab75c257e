/*
 * Small loops over iterables: running a function on each element for its side effects, testing for
 * a match, and turning a collection into a membership predicate.
 */
package com.lorvoria.functional.operations;

import com.lorvoria.functional.closures.F;

import java.util.Collection;

public final class CollectionUtils {
  private CollectionUtils() {/* does not construct */}

  /**
   * Results of f are discarded; only side effects matter.
   */
  public static <T> void each(final Iterable<T> ts, final F<T, ?> f) {
    for (T t : ts) {
      f.apply(t);
    }
  }

  public static <T> boolean exists(final F<T, Boolean> predicate, final Iterable<T> col) {
    for (final T t : col) {
      // Stops at the first match; an empty iterable gives false.
      if (predicate.apply(t)) {
        return true;
      }
    }
    return false;
  }

  public static <A> F<A, Boolean> containsF(final Collection<A> as) {
    return new F<A, Boolean>() {
      public Boolean apply(final A a) {
        return as.contains(a);
      }
    };
  }
}

/*
 * Predicate and mapping helpers over iterables. all, any, first and firstOpt walk eagerly and stop
 * at the first decisive element; fmapIterable and generate return lazy views that run their
 * function once per next call.
 */
package com.lorvoria.functional.operations;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.data.immutable.Optional;
import com.lorvoria.functional.data.immutable.Unit;

import java.util.Iterator;

import static com.lorvoria.functional.data.immutable.Optional.none;
import static com.lorvoria.functional.data.immutable.Optional.some;

public class IterableUtils {
  private IterableUtils() {}

  /**
   * An empty iterable gives true, since no element fails; the first failing element ends the walk.
   */
  public static <T> boolean all(final F<T, Boolean> predicate, final Iterable<T> ts) {
    for (final T t : ts) {
      if (!predicate.apply(t)) {
        return false;
      }
    }
    return true;
  }

  public static <T> F<Iterable<T>, Boolean> allF(final F<T, Boolean> predicate) {
    return new F<Iterable<T>, Boolean>() {
      public Boolean apply(Iterable<T> ts) {
        return all(predicate, ts);
      }
    };
  }

  public static <T> boolean any(final F<T, Boolean> predicate, final Iterable<T> ts) {
    for (final T t : ts) {
      if (predicate.apply(t)) {
        return true;
      }
    }
    return false;
  }

  /**
   * f runs again on every iteration, since nothing is cached; remove is passed to the source
   * iterator, so it works only if that iterator supports it.
   */
  public static <A, B> Iterable<B> fmapIterable(final F<A, B> f, final Iterable<A> as) {
    return new Iterable<B>() {
      public Iterator<B> iterator() {
        final Iterator<A> it = as.iterator();
        return new Iterator<B>() {
          public boolean hasNext() {
            return it.hasNext();
          }

          public B next() {
            return f.apply(it.next());
          }

          public void remove() {
            it.remove();
          }
        };
      }
    };
  }

  public static <T> F<Iterable<T>, Boolean> anyF(final F<T, Boolean> predicate) {
    return new F<Iterable<T>, Boolean>() {
      public Boolean apply(Iterable<T> ts) {
        return any(predicate, ts);
      }
    };
  }

  public static <T> Optional<T> first(final F<T, Boolean> f, final Iterable<T> ts) {
    for (final T t : ts) {
      if (f.apply(t)) {
        return some(t);
      }
    }
    return none();
  }

  /**
   * Unlike first, f's own Optional is returned, so f chooses the value as well as whether it
   * matches.
   */
  public static <A, B> Optional<B> firstOpt(final F<A, Optional<B>> f, final Iterable<A> as) {
    for (final A a : as) {
      final Optional<B> ob = f.apply(a);
      if (ob.isSome()) {
        return ob;
      }
    }
    return none();
  }

  /**
   * Each iterator call starts a new counter, so iterating again calls generator again; a count of
   * zero or below gives an empty iteration.
   */
  public static <T> Iterable<T> generate(final int count, final F<Unit, T> generator) {
    return new Iterable<T>() {
      public Iterator<T> iterator() {
        return new Iterator<T>() {
          private int consumed = 0;

          public boolean hasNext() {
            return consumed < count;
          }

          public T next() {
            // Checked before counting, so an exhausted iterator neither advances nor calls
            // generator.
            if (!hasNext()) {
              throw new IllegalStateException("Iterator exhausted");
            }
            consumed++;
            return generator.apply(Unit.unit);
          }

          public void remove() {
            throw new UnsupportedOperationException("unsupported");
          }
        };
      }
    };
  }
}

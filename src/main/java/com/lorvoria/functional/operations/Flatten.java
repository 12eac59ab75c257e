/*
 * Concatenates lists and iterables. The fixed-arity overloads and the varargs form gather their
 * arguments with Lists.list and pass them to flattenList, which copies every element in order into
 * one new ArrayList. flattenIterableIterable instead returns a lazy view that walks each inner
 * iterable only when iterated, skipping empty ones.
 */
package com.lorvoria.functional.operations;

import com.lorvoria.functional.data.immutable.Optional;
import com.lorvoria.functional.factory.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import static java.util.Collections.emptyList;

public final class Flatten {

  private Flatten() {/* doesn't construct */}

  /**
   * With no arguments the result is Collections.emptyList, which is immutable, unlike the
   * ArrayList the other overloads return.
   */
  public static <A> List<A> flatten() {
    return emptyList();
  }

  public static <A> List<A> flatten(final List<A> a) {
    return flattenList(Lists.list(a));
  }

  public static <A> List<A> flatten(final List<A> _0, final List<A> _1) {
    return flattenList(Lists.list(_0, _1));
  }

  public static <A>  List<A> flatten(final List<A> _0, final List<A> _1, final List<A> _2) {
    return flattenList(Lists.list(_0, _1, _2));
  }

  public static <A>  List<A> flatten(final List<A> _0, final List<A> _1, final List<A> _2, final List<A> _3) {
    return flattenList(Lists.list(_0, _1, _2, _3));
  }

  public static <A>  List<A> flatten(final List<A> _0, final List<A> _1, final List<A> _2, final List<A> _3, final List<A> _4) {
    return flattenList(Lists.list(_0, _1, _2, _3, _4));
  }

  public static <A>  List<A> flatten(final List<A> _0, final List<A> _1, final List<A> _2, final List<A> _3, final List<A> _4, final List<A> _5) {
    return flattenList(Lists.list(_0, _1, _2, _3, _4, _5));
  }

  public static <A>  List<A> flatten(final List<A> _0, final List<A> _1, final List<A> _2, final List<A> _3, final List<A> _4, final List<A> _5, final List<A> _6) {
    return flattenList(Lists.list(_0, _1, _2, _3, _4, _5, _6));
  }
  public static <A>  List<A> flatten(final List<A> _0, final List<A> _1, final List<A> _2, final List<A> _3, final List<A> _4, final List<A> _5, final List<A> _6, final List<A> _7) {
    return flattenList(Lists.list(_0, _1, _2, _3, _4, _5, _6, _7));
  }

  public static <A>  List<A> flatten(final List<A> _0, final List<A> _1, final List<A> _2, final List<A> _3, final List<A> _4, final List<A> _5, final List<A> _6, final List<A> _7, final List<A> _8) {
    return flattenList(Lists.list(_0, _1, _2, _3, _4, _5, _6, _7, _8));
  }

  public static <A>  List<A> flatten(final List<A> _0, final List<A> _1, final List<A> _2, final List<A> _3, final List<A> _4, final List<A> _5, final List<A> _6, final List<A> _7, final List<A> _8, final List<A> _9) {
    return flattenList(Lists.list(_0, _1, _2, _3, _4, _5, _6, _7, _8, _9));
  }

  public static <A>  List<A> flatten(final List<A> _0, final List<A> _1, final List<A> _2, final List<A> _3, final List<A> _4, final List<A> _5, final List<A> _6, final List<A> _7, final List<A> _8, final List<A> _9, final List<A> _10) {
    return flattenList(Lists.list(_0, _1, _2, _3, _4, _5, _6, _7, _8, _9, _10));
  }

  public static <A> List<A> flatten(final List<A>... lists) {
    return flattenList(Lists.list(lists));
  }

  /**
   * Inputs are only read, and the result is a new list; e.g. [1,2], [] and [3] give [1,2,3].
   */
  public static <A> List<A> flattenList(final List<List<A>> lists) {
    final List<A> r = new ArrayList<>();
    for (final List<A> l : lists) {
      r.addAll(l);
    }
    return r;
  }

  /**
   * Relies on someOr to give the contained list when present, falling back to an immutable empty
   * list.
   */
  public static <A> List<A> flattenOptionalList(final Optional<List<A>> lists) {
    return lists.someOr(Collections.<A>emptyList());
  }

  /**
   * Arrays.asList wraps the array, so the given iterables are read when the view is iterated, not
   * now.
   */
  public static <A> Iterable<A> flattenIterables(final Iterable<A>... its) {
    return flattenIterableIterable(Arrays.asList(its));
  }

  public static <A> Iterable<A> flattenIterableIterable(final Iterable<Iterable<A>> its) {
    // Each iterator call starts a fresh walk over its, so the view can be iterated again as long
    // as the outer and inner iterables allow it.
    return new Iterable<A>() {
      public Iterator<A> iterator() {
        return new Iterator<A>() {
          final Iterator<Iterable<A>> top = its.iterator();
          // When the outer iterable is empty, cur starts on an empty list so hasNext and next need
          // no null check.
          Iterator<A> cur = (top.hasNext() ? top.next() : Collections.<A>emptyList()).iterator();

          // Callers check top.hasNext() first, since top.next() on an exhausted iterator would
          // throw.
          private void advance() {
            cur = top.next().iterator();
          }

          // Skips any number of empty inner iterables, e.g. over [[], [], [5]] it answers true and
          // leaves cur on [5].
          public boolean hasNext() {
            if (cur.hasNext()) {
              return true;
            } else {
              //noinspection WhileLoopReplaceableByForEach
              while (top.hasNext()) {
                advance();
                if (cur.hasNext()) {
                  return true;
                }
              }
              return false;
            }
          }

          // Repeats the skipping done in hasNext so next works without a prior hasNext call; once
          // every inner iterable is exhausted it throws IllegalStateException.
          public A next() {
            if (cur.hasNext()) {
              return cur.next();
            }
            //noinspection WhileLoopReplaceableByForEach
            while (top.hasNext()) {
              advance();
              if (cur.hasNext()) {
                return cur.next();
              }
            }
            throw new IllegalStateException("No more elements.");
          }

          // Removal through the flattened view is not supported.
          public void remove() {
            throw new UnsupportedOperationException();
          }
        };
      }
    };
  }
}

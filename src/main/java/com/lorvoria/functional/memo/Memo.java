/*
 * Wraps a function so each argument's result is computed once and kept in a WeakHashMap keyed by
 * the argument, reused while that key stays reachable.
 */
package com.lorvoria.functional.memo;

import com.lorvoria.functional.closures.F;

import java.util.Map;
import java.util.WeakHashMap;

public final class Memo {
  private Memo() {/* does not construct */}

  public static <A, B> F<A, B> memo(final F<A, B> f) {
    final Map<A, B> m = new WeakHashMap<>();
    return new F<A, B>() {
      public B apply(final A a) {
        // containsKey lets a cached null result come back without calling f again.
        if (m.containsKey(a)) {
          return m.get(a);
        } else {
          final B b = f.apply(a);
          m.put(a, b);
          return b;
        }
      }
    };
  }
}

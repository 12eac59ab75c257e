/*
 * Immutable pair with public final fields; the package-private constructor means callers build one
 * through P.p, and pf exposes that same builder as an F2.
 */
package com.lorvoria.functional.data.immutable;

import com.lorvoria.functional.closures.F2;

/**
 * A pair; build one with P.p.
 */
public final class P2<A, B> {
  public final A a;
  public final B b;

  P2(final A a, final B b) {
    this.a = a;
    this.b = b;
  }

  public static <A, B> F2<A, B, P2<A, B>> pf() {
    return new F2<A, B, P2<A, B>>() {
      public P2<A, B> apply(A a, B b) {
        return P.p(a, b);
      }
    };
  }
}

/*
 * Static factory for products; p builds an immutable two-element P2.
 */
package com.lorvoria.functional.data.immutable;

/**
 * Builders of products.
 */
public final class P {
  private P() {}

  public static <A, B> P2<A, B> p(final A a, final B b) {
    return new P2<A, B>(a, b);
  }
}

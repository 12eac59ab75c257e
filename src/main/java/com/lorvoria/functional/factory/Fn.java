package com.lorvoria.functional.factory;

import com.lorvoria.functional.closures.F;

/**
 * Basic functions: negation, constant and identity.
 */
public final class Fn {
  private Fn() {}

  public static final F<Boolean, Boolean> not = new F<Boolean, Boolean>() {
    public Boolean apply(Boolean b) {
      // Unboxing a null Boolean throws NullPointerException.
      return !b;
    }
  };

  /**
   * Ignores its argument and always returns b.
   */
  public static <A, B> F<A, B> konst(final B b) {
    // b is captured once, and every call returns that same reference.
    return new F<A, B>() {
      public B apply(A a) {
        return b;
      }
    };
  }

  public static <A> F<A, A> identity() {
    return new F<A, A>() {
      public A apply(A a) {
        return a;
      }
    };
  }
}

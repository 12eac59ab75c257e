/*
 * Turns type conversions into values and functions: upcasts checked at compile time, and
 * runtime-checked casts that give none instead of throwing when the class does not fit.
 */
package com.lorvoria.functional.operations;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.data.immutable.Optional;

import static com.lorvoria.functional.data.immutable.Optional.none;
import static com.lorvoria.functional.data.immutable.Optional.some;

public final class Cast {
  private Cast() {
    /* does not construct */
  }

  public static <B, A extends B> F<A, B> upCastF() {
    return new F<A, B>() {
      public B apply(final A a) {
        return upCast(a);
      }
    };
  }

  public static <B, A extends B> B upCast(final A a) {
    return a;
  }

  public static <B, A> F<A, Optional<B>> castF(final Class<B> classB) {
    return new F<A, Optional<B>>() {
      public Optional<B> apply(final A a) {
        return cast(a, classB);
      }
    };
  }

  /**
   * Null gives none; otherwise the runtime class must be classB or a subtype, e.g. an Integer
   * gives some for Number.class and none for String.class.
   */
  public static <B, A> Optional<B> cast(final A a, final Class<B> classB) {
    return a == null ?
           Optional.<B>none() :
           (classB.isAssignableFrom(a.getClass()) ?
            some(Cast.<B, A>lie(a)) : Optional.<B>none());
  }

  /**
   * Only reached after isAssignableFrom has passed in cast.
   */
  @SuppressWarnings("unchecked")
  private static <B, A> B lie(final A a) throws ClassCastException {
    return (B) a;
  }
}

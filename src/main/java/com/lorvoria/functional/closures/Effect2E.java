package com.lorvoria.functional.closures;

import com.lorvoria.functional.data.immutable.Unit;

/**
 * An Effect2 that may throw a checked exception
 *
 * @param <A> The type of the first argument
 * @param <B> The type of the second argument
 * @param <X> Any checked exception that this operation may throw
 */
public abstract class Effect2E<A, B, X extends Throwable> implements E2<A, B, Unit, X> {

  /**
   * Unlike the other effects, apply is not final here, so a subclass could override it and bypass
   * perform.
   */
  public Unit apply(A a, B b) throws X {
    perform(a, b);
    return Unit.unit;
  }
  public abstract void perform(A a, B b) throws X;
}

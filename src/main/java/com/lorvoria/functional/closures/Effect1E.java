package com.lorvoria.functional.closures;

import com.lorvoria.functional.data.immutable.Unit;

/**
 * An Effect1 that may throw a checked exception
 *
 * @param <A> The type of argument
 * @param <C> Any checked exception that this operation may throw
 */
public abstract class Effect1E<A, C extends Throwable> implements E<A, Unit, C>
{
  /**
   * apply is final and passes on the checked exception C unchanged. The effect can therefore stand
   * in for an E returning Unit.
   */
  public abstract void perform(A a) throws C;

  public final Unit apply(A a) throws C {
    perform(a);
    return Unit.unit;
  }
}

package com.lorvoria.functional.closures;

import com.lorvoria.functional.data.immutable.Unit;

/**
 * The lazy delay of function application with a return type of A, wrapping
 * a function that is likely to throw a checked exception.
 *
 * @param <A> The result type of the function.
 * @param <X> Any checked exception that the function may throw.
 */
public abstract class ThunkE<A, X extends Throwable> implements E<Unit, A, X> {
  public abstract A get() throws X;

  /**
   * The Unit argument is ignored. This lets a ThunkE be used as an E taking Unit.
   */
  public final A apply(final Unit unit) throws X {
    return get();
  }
}

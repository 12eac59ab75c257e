package com.lorvoria.functional.closures;

/**
 * An F that may throw a checked exception.
 *
 * @param <X> Any checked exception that this function may throw
 */
public interface E<A, B, X extends Throwable> {
  /**
   * Callers must catch or declare X whenever they call apply.
   */
  B apply(A a) throws X;
}

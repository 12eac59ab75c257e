package com.lorvoria.functional.closures;

/**
 * An F2 that may throw a checked exception.
 *
 * @param <X> Any checked exception that this function may throw
 */
public interface E2<A, B, C, X extends Throwable> {
  /**
   * Callers must catch or declare X whenever they call apply.
   */
  C apply(A a, B b) throws X;
}

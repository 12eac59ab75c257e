package com.lorvoria.functional.closures;

/**
 * An F3 that may throw a checked exception.
 *
 * @param <X> Any checked exception that this function may throw
 */
public interface E3<A, B, C, D, X extends Throwable> {
  /**
   * Callers must catch or declare X whenever they call apply.
   */
  D apply(A a, B b, C c) throws X;
}

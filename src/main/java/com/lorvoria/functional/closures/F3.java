package com.lorvoria.functional.closures;

/**
 * A function of three arguments.
 */
public interface F3<A, B, C, D> {
  /**
   * No throws clause, so only unchecked exceptions can escape apply.
   */
  D apply(A a, B b, C c);
}

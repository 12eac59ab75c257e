package com.lorvoria.functional.closures;

/**
 * A function of two arguments.
 */
public interface F2<A, B, C> {
  /**
   * No throws clause, so only unchecked exceptions can escape apply.
   */
  C apply(A a, B b);
}

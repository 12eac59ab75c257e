package com.lorvoria.functional.closures;

/**
 * A function of four arguments.
 */
public interface F4<A, B, C, D, E> {
  /**
   * No throws clause, so only unchecked exceptions can escape apply.
   */
  E apply(A a, B b, C c, D d);
}

package com.lorvoria.functional.closures;

/**
 * A function of one argument.
 */
public interface F<A, B> {
  /**
   * No throws clause, so only unchecked exceptions can escape apply.
   */
  B apply(A a);
}

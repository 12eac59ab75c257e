package com.lorvoria.functional.eq;

import com.lorvoria.functional.closures.F2;

/**
 * An equality on values of type A.
 */
public abstract class Eq<A> implements F2<A, A, Boolean> {
  /**
   * Implement this one; apply only boxes its result.
   */
  public abstract boolean eq(A a, A b);

  /**
   * apply is final, so an Eq can be passed wherever an F2 returning Boolean is expected.
   */
  public final Boolean apply(A a, A b) {
    return eq(a, b);
  }
}

/*
 * Lets a two-argument side effect stand where an F2 is expected; apply runs perform, then returns
 * Unit.unit.
 */
package com.lorvoria.functional.closures;

import com.lorvoria.functional.data.immutable.Unit;

public abstract class Effect2<A, B> implements F2<A, B, Unit>
{
  public final Unit apply(A a, B b) {
    perform(a, b);
    return Unit.unit;
  }

  public abstract void perform(A a, B b);
}

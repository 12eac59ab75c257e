/*
 * A three-argument side effect usable as an F3: the final apply runs perform and returns
 * Unit.unit.
 */
package com.lorvoria.functional.closures;

import com.lorvoria.functional.data.immutable.Unit;

public abstract class Effect3<A, B, C> implements F3<A, B, C, Unit>
{
  public abstract void perform(A a, B b, C c);

  public final Unit apply(A a, B b, C c) {
    perform(a, b, c);
    return Unit.unit;
  }
}

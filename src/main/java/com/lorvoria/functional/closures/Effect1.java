/*
 * Adapts a one-argument side effect to F by running perform and then returning Unit.unit.
 */
package com.lorvoria.functional.closures;

import com.lorvoria.functional.data.immutable.Unit;

public abstract class Effect1<A> implements F<A, Unit>
{
  public abstract void perform(A a);

  public final Unit apply(A a) {
    perform(a);
    return Unit.unit;
  }
}

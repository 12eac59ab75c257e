package com.lorvoria.functional.closures;

import com.lorvoria.functional.data.immutable.Unit;

/**
 * A Function with an Unit result.
 */
public abstract class Effect extends Thunk<Unit> {
  /**
   * get() is final, so subclasses supply their behaviour only through perform().
   */
  public abstract void perform();

  @Override
  public final Unit get() {
    perform();
    return Unit.unit;
  }
}

package com.lorvoria.functional.closures;

import com.lorvoria.functional.data.immutable.Unit;

/**
 * An {@link Effect} that may throw checked exceptions.
 *
 * @param <C> Any checked exception that this operation may throw
 */
public abstract class EffectE<C extends Throwable> extends ThunkE<Unit, C>
{
  @Override
  public final Unit get() throws C {
    perform();
    return Unit.unit;
  }

  public abstract void perform() throws C;
}

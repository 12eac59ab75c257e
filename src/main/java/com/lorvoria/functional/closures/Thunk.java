package com.lorvoria.functional.closures;

import com.lorvoria.functional.data.immutable.Unit;

/**
 * A Function with no arguments that produces a result of type B.
 *
 * @param <B> The return type of the thunked function.
 */
public abstract class Thunk<B> implements F<Unit, B> {
  /**
   * The thunk is evaluated on every call with no caching, so repeated get() calls repeat any side
   * effects.
   */
  public abstract B get();

  public final B apply(final Unit unit) {
    return get();
  }

}

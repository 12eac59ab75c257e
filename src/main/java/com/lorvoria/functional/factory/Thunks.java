/*
 * Builds Thunk values: constants, a run-once wrapper, negation of a Boolean thunk, a function that
 * calls Unit-taking functions, and adapters from Thunk to ThunkE with a chosen throws type.
 */
package com.lorvoria.functional.factory;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.closures.Thunk;
import com.lorvoria.functional.closures.ThunkE;
import com.lorvoria.functional.composition.Fmap;
import com.lorvoria.functional.data.immutable.Unit;
import com.lorvoria.functional.operations.Once;

public final class Thunks {
  private Thunks() {}

  public static <T> Thunk<T> strict(final T t) {
    return new Thunk<T>() {
      public T get() {
        return t;
      }
    };
  }

  /**
   * The thunk returns the same t on every call and never throws E; E only sets the declared throws
   * type.
   */
  public static <T, E extends Exception> ThunkE<T, E> strictE(final T t) throws E {
    return new ThunkE<T, E>() {
      public T get() throws E {
        return t;
      }
    };
  } 

  public static <T> Thunk<T> cached(final Thunk<T> getter) {
    return Once.onceifyThunk(getter);
  }

 
  public static Thunk<Boolean> not(Thunk<Boolean> thunk) {
    return Fmap.fmap(Fn.not, thunk);
  }

  /**
   * Calls a function that takes Unit with Unit.unit, so such functions can be evaluated like
   * deferred values.
   */
  public static <A extends F<Unit, B>,B> F<A, B> invokeF() {
    return new F<A, B>() {
      public B apply(A t) {
        return t.apply(Unit.unit);
      }
    };
  }

  /**
   * Fixes the throws type to RuntimeException, so callers need no try block.
   */
  public static <T> ThunkE<T, RuntimeException> thunkToThunkERuntimeException(final Thunk<T> f) {
    return Thunks.<T, RuntimeException>thunkToThunkE(f);
  }

  /**
   * The wrapper adds no throw of its own and only forwards f.get; X only widens the declared
   * throws type.
   */
  public static <T, X extends Throwable> ThunkE<T, X> thunkToThunkE(final Thunk<T> f) {
    return new ThunkE<T, X>() {
      @Override public T get() throws X {
        return f.get();
      }
    };
  }
}

/*
 * Holds a value that can be written only once. It starts as none, and the first set stores
 * some(t); a later set reaches the Barf effect, which throws RuntimeException("Value already
 * set"). The methods are synchronized on the instance, so the check and the write in setIfNotSet
 * happen together. The isSet, set and setIfNotSet fields expose the same operations as Thunk and
 * Effect1 values.
 */
package com.lorvoria.functional.data.mutable;

import com.lorvoria.functional.closures.Effect;
import com.lorvoria.functional.closures.Effect1;
import com.lorvoria.functional.closures.Thunk;
import com.lorvoria.functional.data.immutable.Optional;
import com.lorvoria.functional.factory.Barf;

import java.util.concurrent.atomic.AtomicReference;

public final class Worm<T> {

  private final AtomicReference<Optional<T>> data = new AtomicReference<Optional<T>>(Optional.<T>none());

  private Worm() {
  }

  public synchronized void set(final T t) {
    data.get().effect(Barf.barfEffect("Value already set"), new Effect() {
      @Override public void perform() {
        data.set(Optional.some(t));
      }
    });
  }

  public synchronized T getOrDie() {
    return get().someOrDieWithMessage("Value not yet set");
  }

  public synchronized Optional<T> get() {
    return data.get();
  }

  public synchronized boolean isSet(){
    return get().isSome();
  }

  public static <T> Worm<T> worm() {
    return new Worm<T>();
  }

  public static <T> Worm<T> worm(final T initial) {
    final Worm<T> w = worm();
    w.set(initial);
    return w;
  }

  /**
   * Because the lock is held across the check and the write, two threads calling this cannot both
   * find the cell unset and then have the second set throw. The call to set re-enters the same
   * lock.
   */
  public synchronized void setIfNotSet(T value) {
    if (!isSet()) {
      set(value);
    }
  }

  public final Thunk<Boolean> isSet = new Thunk<Boolean>() {
      @Override public Boolean get() {
        return isSet();
      }
    };

  public final Effect1<T> set = new Effect1<T>() {
      @Override public void perform(T t) {
        Worm.this.set(t);
      }
    };

  public Effect1<T> setIfNotSet = new Effect1<T>() {
      @Override public void perform(T t) {
        Worm.this.setIfNotSet(t);
      }
    };
}

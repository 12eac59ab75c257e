/*
 * Holds one replaceable value, which starts as null unless a starting value is given, and reads
 * and writes it through the synchronized get and set or through the get and set closure fields
 * that call them. withMutable builds a fresh cell holding the initial value, hands the cell to an
 * effect, and then returns whatever value the effect left in it.
 */
package com.lorvoria.functional.data.mutable;

import com.lorvoria.functional.closures.Effect;
import com.lorvoria.functional.closures.Effect1;
import com.lorvoria.functional.closures.Thunk;

import java.util.concurrent.atomic.AtomicReference;

public final class Mutable<T> {

  private final AtomicReference<T> ref = new AtomicReference<T>();

  private Mutable() {
  }

  public synchronized void set(final T t) {
    ref.set(t);
  }

  public synchronized T get() {
    return ref.get();
  }

  public Effect setF(final T newT) {
    return new Effect() {
      @Override public void perform() {
        set(newT);
      }
    };
  }

  public final Effect1<T> set = new Effect1<T>() {
      @Override public void perform(T newT) {
        set(newT);
      }
    };

  public static <T> Mutable<T> mutable() {
    return new Mutable<T>();
  }

  public static <T> Mutable<T> mutable(final T t) {
    final Mutable<T> r = mutable();
    r.set(t);
    return r;
  }

  /**
   * For example, if the effect calls set(2) on the cell, withMutable(1, e) returns 2; if the
   * effect never sets, it returns 1.
   */
  public static <T> T withMutable(T initial, Effect1<Mutable<T>> e) {
    Mutable<T> m = mutable(initial);
    e.perform(m);
    return m.get();
  }

  public final Thunk<T> get = new Thunk<T>() {
      @Override public T get() {
        return Mutable.this.get();
      }
    };
}

/*
 * Supplies ready-made Effect closures: shared no-op instances, a way to run several effects in
 * sequence, adapters between Effect, Effect1 and their exception-declaring forms, and a run-once
 * wrapper. noOp1, noOp2 and noOp3 return one shared object cast to the caller's type parameters.
 * This works because the body never touches its arguments, so no value of the wrong type is ever
 * used.
 */
package com.lorvoria.functional.factory;

import com.lorvoria.functional.closures.Effect;
import com.lorvoria.functional.closures.Effect1;
import com.lorvoria.functional.closures.Effect1E;
import com.lorvoria.functional.closures.Effect2;
import com.lorvoria.functional.closures.Effect3;
import com.lorvoria.functional.closures.EffectE;
import com.lorvoria.functional.closures.Thunk;
import com.lorvoria.functional.data.immutable.Unit;
import com.lorvoria.functional.operations.Once;

public final class Effects {

  /**
   * Performs whatever Effect it receives, so a group of Effects can be run by passing performF
   * wherever an Effect1 callback is expected.
   */
  public static final Effect1<Effect> performF = new Effect1<Effect>() {
      @Override public void perform(Effect effect) {
        effect.perform();
      }
    };

  private Effects() {}

  public static final Effect noOp = new Effect() {
      @Override public void perform() { }
    };

  @SuppressWarnings("unchecked")
  public static <C extends Throwable> EffectE<C> noOpE() {
    return new EffectE<C>() {
      @Override public void perform() throws C { }
    };
  }

  @SuppressWarnings("unchecked")
  public static <T, C extends Throwable> Effect1E<T, C> noOp1E() {
    return new Effect1E<T, C>() {
      @Override public void perform(T t) throws C { }
    };
  }

  /**
   * Runs the effects in array order, and an exception from one stops the rest. An empty array
   * gives an effect that does nothing. The varargs array is held rather than copied, so changes to
   * that array change what runs.
   */
  public static Effect sequence(final Effect... effects) {
    return new Effect() {
      @Override public void perform() {
        for (Effect effect : effects) effect.perform();
      }
    };
  }

  /**
   * Every effect receives the same argument a, in array order, with the same stop-on-exception
   * behaviour as the no-argument version.
   */
  public static <A> Effect1<A> sequence(final Effect1<A> ... effects) {
    return new Effect1<A>() {
      @Override public void perform(A a) {
        for (Effect1<A> effect : effects) effect.perform(a);
      }
    };
  }

  @SuppressWarnings("unchecked")
  private static final Effect1<?> noOp1 = new Effect1<Object>() {
      @Override public void perform(Object v) { }
    };

  public static <V> Effect1<V> noOp1() {
    return (Effect1<V>)noOp1;
  }

  @SuppressWarnings("unchecked")
  private static final Effect2<?, ?> noOp2 = new Effect2<Object, Object>() {
      @Override public void perform(Object a, Object b) { }
    };

  public static <A, B> Effect2<A, B> noOp2() {
    return (Effect2<A, B>)noOp2;
  }

  @SuppressWarnings("unchecked")
  private static final Effect3<?, ?, ?> noOp3 = new Effect3<Object, Object, Object>() {
      @Override public void perform(Object a, Object b, Object c) { }
    };

  public static <A, B, C> Effect3<A, B, C> noOp3() {
    return (Effect3<A, B, C>)noOp3;
  }

  public static <T> Effect1<T> effectToEffect1(final Effect e) {
    return new Effect1<T>() {
      @Override public void perform(T o) {
        e.perform();
      }
    };
  }

  /**
   * The wrapper throws nothing of its own; the type parameter E only widens the declared throws
   * clause so the result fits wherever an EffectE of any exception type is expected.
   */
  public static <E extends Throwable> EffectE<E> effectToEffectE(final Effect e) {
    return new EffectE<E>() {
      @Override public void perform() throws E {
        e.perform();
      }
    };
  }

  public static <T, E extends Throwable> Effect1E<T, E> effect1ToEffect1E(final Effect1<T> e) {
    return new Effect1E<T, E>() {
      @Override public void perform(T t) throws E{
        e.apply(t);
      }
    };
  }

  /**
   * The returned effect comes from Once.onceify, which wraps e.
   */
  public static Effect cached(final Effect e) {
    return Once.onceify(e);
  }

  /**
   * Evaluates the thunk for its side effect and discards the Unit it returns.
   */
  public static Effect thunkUnitToEffect(final Thunk<Unit> thunk) {
    return new Effect() {
      @Override public void perform() {
        thunk.get();
      }
    };
  }

}

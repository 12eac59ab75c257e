package com.lorvoria.functional.composition;

import com.lorvoria.functional.closures.E;
import com.lorvoria.functional.closures.E2;
import com.lorvoria.functional.closures.E3;
import com.lorvoria.functional.closures.Effect;
import com.lorvoria.functional.closures.Effect1;
import com.lorvoria.functional.closures.Effect2;
import com.lorvoria.functional.closures.Effect3;
import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.closures.F2;
import com.lorvoria.functional.closures.F3;
import com.lorvoria.functional.closures.F4;
import com.lorvoria.functional.closures.Thunk;

public final class Curry {

  private Curry() {
  }

  /**
   * Arguments are captured by reference, and f runs each time the effect is performed.
   */
  public static <A> Effect curry(final Effect1<A> f, final A a) {
    return new Effect() {
      @Override
      public void perform() {
        f.perform(a);
      }
    };
  }

  /**
   * Partially applies the given argument to the given function yielding a function that is a Thunk call of
   * the given function with the argument applied.
   *
   * @param f The function to apply the partial argument to.
   * @param a The argument to partially apply to the given function.
   * @return A thunked function that is the given function with the given argument partially applied to it.
   */
  public static <A, B> Thunk<B> curry(final F<A, B> f, final A a) {
    // f is applied afresh on each get(), so the result is not memoized.
    return new Thunk<B>() {
      public B get() {
        return f.apply(a);
      }
    };
  }

  public static <A, B> Effect curry(final Effect2<A, B> f, final A a, final B b) {
    return new Effect() {
      @Override
      public void perform() {
        f.perform(a, b);
      }
    };
  }

  public static <A, B, C> Thunk<C> curry(final F2<A, B, C> f2, final A a, final B b) {
    return new Thunk<C>() {

      @Override
      public C get() {
        return f2.apply(a, b);
      }
    };
  }

  public static <A, B, C> F<B, C> curry(final F2<A, B, C> f2, final A a) {
    // Only the first argument is fixed. f2 does not run until the returned function is applied.
    return curried(f2).apply(a);
  }

  public static <A, B> Effect1<B> curry(final Effect2<A, B> effect2, final A a) {
    // The second argument is supplied later to the returned Effect1.
    return curried(effect2).apply(a);
  }

  /**
   * The throws clause is declared only so that the signature compiles. Fixing the argument does
   * not invoke e2, so no exception occurs here.
   */
  public static <A, B, C, X extends Throwable> E<B, C, X> curry(final E2<A, B, C, X> e2, final A a) throws X {
    return curried(e2).apply(a);
  }

  public static <A, B, C, D> F2<B, C, D> curry(final F3<A, B, C, D> f3, final A a) {
    return curried(f3).apply(a);
  }

  /**
   * As with E2, e3 is not called until the remaining two arguments are given.
   */
  public static <A, B, C, D, X extends Throwable> E2<B, C, D, X> curry(final E3<A, B, C, D, X> e3, final A a) throws X {
    return curried(e3).apply(a);
  }

  /**
   * Partially applies the given arguments to the given function yielding a function
   * that is a call of the given function with the arguments applied.
   *
   * @param f The function to apply the partial arguments to.
   * @param a The first argument to partially apply to the function.
   * @param b The second argument to partially apply to the function.
   * @return A curried function that is the given function with the given arguments
   *         partially applied to it.
   */
  public static <A, B, C, D> F<C, D> curry(final F3<A, B, C, D> f, final A a, final B b) {
    // This fixes a first, which gives an F2, then fixes b, which leaves a function of C.
    return curried(curry(f, a)).apply(b);
  }

  public static <A, B, C, D, X extends Throwable> E<C, D, X> curry(final E3<A, B, C, D, X> e3, final A a, final B b) throws X {
    return curried(curry(e3, a)).apply(b);
  }

  public static <A, B, C, D, T> F3<B, C, D, T> curry(final F4<A, B, C, D, T> f4, final A a) {
    return curried(f4).apply(a);
  }

  /**
   * The type parameter D is unused. The three values are captured and passed on each perform.
   */
  public static <A, B, C, D> Effect curry(final Effect3<A, B, C> e3, final A a, final B b, final C c) {
    return new Effect() {
      @Override
      public void perform() {
        e3.perform(a, b, c);
      }
    };
  }

  /**
   * Returns a curried version of the given function. Use this method if you wish to use the
   * curried style more than once.
   *
   * @param f2 The function to convert to curried form.
   * @return f2 in curried form.
   */
  private static <A, B, C> F<A, F<B, C>> curried(final F2<A, B, C> f2)
  {
    return new F<A, F<B, C>>() {
      public F<B, C> apply(final A a)
      {
        return new F<B, C>() {
          public C apply(final B b)
          {
            return f2.apply(a, b);
          }
        };
      }
    };
  }

  private static <A, B> F<A, Effect1<B>> curried(final Effect2<A, B> effect2) {
    return new F<A, Effect1<B>>() {
      @Override
      public Effect1<B> apply(final A a) {
        return new Effect1<B>() {
          @Override
          public void perform(B b) {
            // apply is used rather than perform so that the final Unit adapter wraps the call.
            effect2.apply(a, b);
          }
        };
      }
    };
  }

  private static <A, B, C, D extends Throwable> E<A, E<B, C, D>, D> curried(final E2<A, B, C, D> e2) {
    return new E<A, E<B, C, D>, D>() {
      @Override
      public E<B, C, D> apply(final A a) throws D {
        return new E<B, C, D>() {
          @Override
          public C apply(final B b) throws D {
            // Both captured arguments reach e2 only when the inner function is applied.
            return e2.apply(a, b);
          }
        };
      }
    };
  }

  private static <A, B, C, D, X extends Throwable> E<A, E2<B, C, D, X>, X> curried(final E3<A, B, C, D, X> e3) {
    return new E<A, E2<B, C, D, X>, X>() {
      @Override
      public E2<B, C, D, X> apply(final A a) throws X {
        return new E2<B, C, D, X>() {
          @Override
          public D apply(final B b, final C c) throws X {
            return e3.apply(a, b, c);
          }
        };
      }
    };
  }

  /**
   * Returns a curried version of the given function. Use this method if you wish to use the
   * curried style more than once.
   *
   * @param f The function to convert to curried form.
   * @return f in curried form.
   */
  private static <A, B, C, D> F<A, F2<B, C, D>> curried(final F3<A, B, C, D> f)
  {
    return new F<A, F2<B, C, D>>() {
      public F2<B, C, D> apply(final A a)
      {
        return new F2<B, C, D>() {
          public D apply(final B b, final C c)
          {
            return f.apply(a, b, c);
          }
        };
      }
    };
  }

  /**
   * Here X is the result type, not an exception type.
   */
  private static <A, B, C, D, X> F<A, F3<B, C, D, X>> curried(final F4<A, B, C, D, X> f4) {
    return new F<A, F3<B, C, D, X>>() {
      @Override
      public F3<B, C, D, X> apply(final A a) {
        return new F3<B, C, D, X>() {
          @Override
          public X apply(final B b, final C c, final D d) {
            return f4.apply(a, b, c, d);
          }
        };
      }
    };
  }
}

package com.lorvoria.functional.composition;

import com.lorvoria.functional.closures.Effect1;
import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.closures.F2;

public final class Compose
{
  private Compose() {}

  /**
   * Composes the two given functions, a function from B to
   * C and a function from A to B yielding a composed function from A to C.
   *
   * @param f f
   * @param g g
   * @return A composition of the two given functions.
   */
  public static <A, B, C> F<A, C> compose(final F<B, C> f, final F<A, B> g)
  {
    return new F<A, C>()
    {
      public C apply(final A x)
      {
        // g runs first and its result is fed to f. For example, compose(f, g).apply(x) equals
        // f(g(x)).
        return f.apply(g.apply(x));
      }
    };
  }

  public static <A, B> Effect1<A> composeEffect(final Effect1<B> f, final F<A, B> g)
  {
    return new Effect1<A>() {
      @Override
      public void perform(A a) {
        // The result of g is passed to the effect f.
        f.perform(g.apply(a));
      }
    };
  }

  /** Composes three given functions right to left. */
  public static <A, B, C, D> F<A, D> compose(final F<C, D> f, final F<B, C> g, final F<A, B> h) {
    // The functions are applied right to left, so h runs first and f runs last.
    return compose(compose(f, g), h);
  }

  /**
   * Composes the two given functions, a function from (A, C) to D and a
   * function from (A, B) to C, yielding a composed function from (A, B) to D
   * that passes the first argument to both functions.
   *
   * @param f f
   * @param g g
   * @return A composition of the two given functions.
   */
  public static <A, B, C, D> F2<A, B, D> compose(final F2<A, C, D> f, final F2<A, B, C> g)
  {
    return new F2<A, B, D>()
    {
      public D apply(final A a, final B b)
      {
        // The argument a is shared by both functions, and g's result replaces b when f is called.
        return f.apply(a, g.apply(a, b));
      }
    };
  }


}

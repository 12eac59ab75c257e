package com.lorvoria.functional.composition;

import com.lorvoria.functional.closures.F2;
import com.lorvoria.functional.closures.F3;
import com.lorvoria.functional.closures.Thunk;
import com.lorvoria.functional.data.immutable.Optional;

/**
 * !!!USE LIFT METHODS ON OPTIONAL!!!
 *
 * You probably mean to use one of the methods provided by {@link Optional}.
 *
 */
@Deprecated
public final class Lift {
  private Lift() {
  }

  /**
   * Use {@link Optional#lift2OrThunk(Optional, Optional, F2, com.lorvoria.functional.closures.Thunk)}
   */
  @Deprecated
  public static <A, B, C> C lift2OrThunk(final Optional<A> oneO, final Optional<B> twoO, final F2<A, B, C> action, final Thunk<C> noneValue) {
    // This only delegates to Optional. New code should call Optional directly, as the class
    // comment says.
    return Optional.lift2OrThunk(oneO, twoO, action, noneValue);
  }

  /**
   * Use {@link Optional#lift2Or(Optional, Optional, F2, Object)}
   */
  @Deprecated
  public static <A, B, C> C lift2Or(final Optional<A> oneO, final Optional<B> twoO, final F2<A, B, C> action, final C noneValue) {
    // This only delegates to Optional.lift2Or. The noneValue is evaluated eagerly, unlike the
    // thunk variant.
    return Optional.lift2Or(oneO, twoO, action, noneValue);
  }

  /**
   * Use {@link Optional#lift2(Optional, Optional, com.lorvoria.functional.closures.F2)}
   */
  @Deprecated
  public static <A, B, C> Optional<C> lift2(final Optional<A> as, final Optional<B> bs, final F2<A, B, C> action) {
    // This only delegates to Optional.lift2. The result is some only when both inputs are some.
    return Optional.lift2(as, bs, action);
  }

  /**
   * Use {@link Optional#lift3(Optional, Optional, Optional, com.lorvoria.functional.closures.F3)}
   */
  @Deprecated
  public static <A, B, C, D> Optional<D> lift3(final Optional<A> as, final Optional<B> bs, final Optional<C> cs, final F3<A, B, C, D> f) {
    // This only delegates to Optional.lift3. The function f runs only when all three inputs are
    // some.
    return Optional.lift3(as, bs, cs, f);
  }
}

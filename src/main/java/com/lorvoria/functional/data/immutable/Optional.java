/*
 * Represents a value that may be present or absent. The abstract base declares the operations; a
 * shared None singleton and its error-carrying variant handle absence, and the Some subclasses
 * supply the value, either stored once or recomputed from a thunk on each access. Derived
 * operations such as exists, onlyIf, effect and forEach are written once here in terms of fold,
 * foldV, foldThunk and bind, so each subclass only answers those primitives. Static helpers build
 * instances from booleans, nullables and thunks, and combine two or three optionals, calling the
 * combining function only when every input is present.
 */
package com.lorvoria.functional.data.immutable;

import com.lorvoria.functional.closures.E;
import com.lorvoria.functional.closures.Effect;
import com.lorvoria.functional.closures.Effect1;
import com.lorvoria.functional.closures.Effect1E;
import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.closures.F2;
import com.lorvoria.functional.closures.F3;
import com.lorvoria.functional.closures.Thunk;
import com.lorvoria.functional.closures.ThunkE;
import com.lorvoria.functional.eq.Eq;
import com.lorvoria.functional.eq.Eqs;
import com.lorvoria.functional.factory.Effects;
import com.lorvoria.functional.iteration.Iterators;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Equality for the contained type matters, but not for its container. One consequence of
 * this is that you can't tell a None that throws when someOrDie is called on it from one that doesn't.
 */
public abstract class Optional<T> implements Iterable<T> {

  /**
   * Single shared instance behind none(); it holds no value, so one object serves every element
   * type through the unchecked cast in none().
   */
  private static final None<?> NONE = new None();
  public static final Optional<String> stringNone = none();
  public static final Optional<Object> objectNone = none();

  /**
   * The private constructor means only the nested classes below can extend this type.
   */
  private Optional() {

  }

  public abstract <B> Optional<B> map(F<T, B> f);

  public abstract <B, C extends Throwable> Optional<B> mapE(E<T, B, C> e) throws C;

  /**
   * Picks one of two ready-made values without reading the contained one; effect uses it to choose
   * which function to run.
   */
  public abstract <B> B foldV(B someValue, B noneValue);

  public abstract <B> B fold(F<T, B> someFn, B noneValue);

  /**
   * Like fold, but a None computes its result by calling noneFn with Unit.unit, so that work
   * happens only on a None.
   */
  public abstract <B> B foldThunk(F<T, B> someFn, F<Unit, B> noneFn);

  public abstract <B, C extends Throwable> B foldE(E<T, B, C> someFn, B noneValue) throws C;

  /**
   * The none result comes from a thunk that may throw C, and it is evaluated only on a None.
   */
  public abstract <B, C extends Throwable> B foldEThunkE(E<T, B, C> someFn, ThunkE<B, C> noneThunk) throws C;

  public abstract <B> Optional<B> bind(F<T, Optional<B>> f);

  public abstract T someOr(T other);

  public abstract T someOrThunk(Thunk<T> noneThunk);

  public abstract T toNullable();

  public abstract <C extends Exception> T someOrThunkE(ThunkE<T, C> noneThunk) throws C;

  public abstract Optional<T> selfOr(Thunk<Optional<T>> noneThunk);

  public abstract Optional<T> selfOr(Optional<T> other);

  /**
   * A None throws the given e; a Some returns its value and ignores e.
   */
  public abstract <E extends Exception> T someOrDieEx(E e) throws E;

  public abstract T someOrDieWithMessage(String message);

  public abstract List<T> toList();

  public abstract boolean isSome();

  public final boolean isNone() {
    return !isSome();
  }

  public abstract <Bad> Either<Bad, T> toEither(Bad bad);

  /**
   * A None yields false; a Some yields p of its value.
   */
  public boolean exists(final F<T, Boolean> p) {
    return fold(p, false);
  }

  /**
   * Vacuously true on a None.
   */
  public boolean forAll(final F<T, Boolean> p) {
    return fold(p, true);
  }

  /**
   * When p holds, returns this same instance rather than a copy, so a thunk-backed Some stays
   * thunk-backed. For example, some(5) with p x>3 returns the original object, while with x>9 it
   * gives none().
   */
  public Optional<T> onlyIf(final F<T, Boolean> p) {
    return bind(new F<T, Optional<T>>() {
      public Optional<T> apply(T t) {
        return p.apply(t) ? Optional.this : Optional.<T>none();
      }
    });
  }

  @Override
  public boolean equals(Object obj) {
    // Compares contents with the Eq from Eqs.javaLangObjectEq; the concrete subclass plays no
    // part, so a ThrowableNone equals the shared None.
    return obj instanceof Optional && eq(Eqs.<Object>javaLangObjectEq()).apply(this, (Optional) obj);
  }

  public static <T> Eq<Optional<T>> eq(final Eq<T> eq) {
    return new Eq<Optional<T>>() {
      @Override
      public boolean eq(Optional<T> a, Optional<T> b) {
        // Two Nones are equal, and a None never equals a Some; otherwise the values are compared.
        // someOrDie is only reached on Somes, so it cannot throw here.
        return a.isNone() ? b.isNone() : b.isSome() && eq.eq(a.someOrDie(), b.someOrDie());
      }
    };
  }

  @Override
  public int hashCode() {
    // Every instance returns the same constant, so equal optionals always share a hash code
    // whatever their contents.
    return 42;
  }

  public static <T> F<T, Optional<T>> fromBooleanF(final F<T, Boolean> p) {
    return new F<T, Optional<T>>() {
      public Optional<T> apply(T t) {
        // p runs on each input, and the input is kept only when p returns true.
        return fromBoolean(t, p.apply(t));
      }
    };
  }

  public static <T> Optional<T> fromBoolean(T a, boolean b) {
    return b ? Optional.some(a) : Optional.<T>none();
  }

  public static <T> Optional<T> fromThunkBoolean(Thunk<T> a, boolean b) {
    // When b is true the thunk is not run here; LazySome calls it on every later access to the
    // value.
    return b ? new LazySome(a) : Optional.<T>none();
  }

  public static <T> Optional<T> fromNullable(T t) {
    // Only a null reference becomes none; some itself accepts null, so some(null) and
    // fromNullable(null) differ.
    return fromBoolean(t, t != null);
  }

  public static <T> Optional<T> none() {
    return (Optional<T>) NONE;
  }

  public static <T> Optional<T> noneThatThrows(Throwable e) {
    // Behaves as a None in every operation except someOrDie, which wraps e in a RuntimeException.
    return new ThrowableNone<T>(e);
  }

  public static <T> Optional<T> some(T t) {
    return new StrictSome<T>(t);
  }

  public static <T> F<T, Optional<T>> someF() {
    return new F<T, Optional<T>>() {
      public Optional<T> apply(T t) {
        return some(t);
      }
    };
  }

  public static <T> E<T, Optional<T>, Exception> someE() {
    return new E<T, Optional<T>, Exception>() {
      public Optional<T> apply(T t) {
        return some(t);
      }
    };
  }

  public static F noneF() {
    // Raw-typed function that ignores its argument and always returns none().
    return new F<Object, Optional>() {
      @Override
      public Optional apply(Object a) {
        return none();
      }
    };
  }

  public static <T> Thunk<Optional<T>> noneThunk() {
    return new Thunk<Optional<T>>() {
      @Override
      public Optional<T> get() {
        return none();
      }
    };
  }

  public static E noneE() {
    return new E() {

      @Override
      public Optional apply(Object a) throws Exception {
        return none();
      }
    };
  }

  public static F constNone() {
    return noneF();
  }

  public static E constNoneE() {
    return noneE();
  }

  /**
   * Scans left to right and returns the first Some itself; with no arguments, or only Nones, it
   * returns none(). For firstSome(none(), some(1), some(2)) the result is the some(1) instance.
   */
  public static <T> Optional<T> firstSome(Optional<T>... os) {
    for (Optional<T> o : os) {
      if (o.isSome()) {
        return o;
      }
    }
    return none();
  }

  /**
   * The only override is in ThrowableNone, which throws its stored error instead of this message.
   */
  public T someOrDie() {
    return someOrDieWithMessage("someOrDie called on none");
  }

  public void effect(final F<Unit, Unit> someEffect, final F<Unit, Unit> noneEffect) {
    // foldV chooses the function before either runs, so exactly one of the two is applied to
    // Unit.unit, and its result is discarded.
    foldV(someEffect, noneEffect).apply(Unit.unit);
  }

  public void effect1(final F<T, Unit> someEffect, final F<Unit, Unit> noneEffect) {
    // someEffect receives the value, while noneEffect receives Unit.unit; the returned Unit is
    // ignored.
    foldThunk(someEffect, noneEffect);
  }

  public static <A, B> Effect1<Optional<A>> effect1F(final F<A, Unit> some, final Effect none) {
    return new Effect1<Optional<A>>() {
      @Override
      public void perform(Optional<A> value) {
        value.effect1(some, none);
      }
    };
  }

  public void forEach(final F<T, Unit> someEffect) {
    // Does nothing on a None.
    effect1(someEffect, Effects.noOp);
  }

  public static <T> F<Optional<T>, T> someOrF(final T other) {
    return new F<Optional<T>, T>() {
      public T apply(Optional<T> t) {
        return t.someOr(other);
      }
    };
  }

  public void ifNone(Effect e) {
    // The some branch is a no-op, so e runs only on a None.
    effect(Effects.noOp, e);
  }

  public <C extends Throwable> void forEachE(Effect1E<T, C> someEffect) throws C {
    // The none branch does nothing.
    foldEThunkE(someEffect, Effects.<C>noOpE());
  }

  public static <A, B> F<Optional<A>, Optional<B>> mapF(final F<A, B> f) {
    return new F<Optional<A>, Optional<B>>() {
      public Optional<B> apply(Optional<A> as) {
        return as.map(f);
      }
    };
  }

  public static <A, B> F<Optional<A>, B> foldF(final F<A, B> f, final B dephault) {
    return new F<Optional<A>, B>() {
      public B apply(Optional<A> as) {
        return as.fold(f, dephault);
      }
    };
  }

  public static <A> Effect1<Optional<A>> forEachF(final F<A, Unit> f) {
    return new Effect1<Optional<A>>() {
      public void perform(Optional<A> as) {
        as.forEach(f);
      }
    };
  }

  @Deprecated
  public static <A, B, C> Optional<C> biMap(Optional<A> optA, Optional<B> optB, F2<A, B, C> f) {
    // Kept only as a delegate to lift2.
    return lift2(optA, optB, f);
  }

  public static <A, B> Optional<B> mapNullable(A nullable, F<A, B> f) {
    // A null input skips f entirely; a non-null input always yields a Some, even if f returns
    // null, because map wraps its result with some.
    return fromNullable(nullable).map(f);
  }

  public Optional<T> forAllOpt(final F<T, Boolean> pred) {
    // Keeps the value when pred holds, like onlyIf, but rebuilds it through fromBoolean, so a lazy
    // Some comes back as a StrictSome holding the value computed once.
    return bind(Optional.<T>fromBooleanF(pred));
  }

  public static <T> Optional<T> flatten(Optional<Optional<T>> o) {
    // An outer None yields none(); an outer Some yields its inner optional unchanged.
    return o.someOr(Optional.<T>none());
  }

  public static <A, B, C> C lift2ThunkOrThunk(Optional<A> oneO, Thunk<Optional<B>> twoO, F2<A, B, C> action, Thunk<C> noneValue) {
    // twoO is evaluated only when oneO is a Some, and noneValue only when a result is missing.
    if (oneO.isSome()) {
      final Optional<B> bs = twoO.get();
      return bs.isSome() ? action.apply(oneO.someOrDie(), bs.someOrDie()) : noneValue.get();
    }
    return noneValue.get();
  }

  public static <A, B, C> C lift2OrThunk(Optional<A> oneO, Optional<B> twoO, F2<A, B, C> action, Thunk<C> noneValue) {
    // Both optionals are given eagerly; the noneValue thunk runs only if either of them is a None.
    return oneO.isSome() && twoO.isSome() ? action.apply(oneO.someOrDie(), twoO.someOrDie()) : noneValue.get();
  }

  public static <A, B, C> C lift2Or(Optional<A> oneO, Optional<B> twoO, F2<A, B, C> action, C noneValue) {
    return oneO.isSome() && twoO.isSome() ? action.apply(oneO.someOrDie(), twoO.someOrDie()) : noneValue;
  }

  public static <A, B, C> Optional<C> lift2(Optional<A> oneO, Optional<B> twoO, F2<A, B, C> action) {
    // For lift2(some(2), some(3), add) the result is some(5); if either input is a None, action is
    // never called.
    return oneO.isSome() && twoO.isSome() ? some(action.apply(oneO.someOrDie(), twoO.someOrDie())) : Optional.<C>none();
  }

  public static <A, B, C> Optional<C> lift2Thunk(Optional<A> oneO, Thunk<Optional<B>> twoO, F2<A, B, C> action) {
    // Skips evaluating twoO altogether when oneO is a None.
    if (oneO.isSome()) {
      final Optional<B> bs = twoO.get();
      return bs.isSome() ? some(action.apply(oneO.someOrDie(), bs.someOrDie())) : Optional.<C>none();
    }
    return Optional.<C>none();
  }

  public static <A, B, C> C lift2ThunkOr(Optional<A> oneO, Thunk<Optional<B>> twoO, F2<A, B, C> action, C noneValue) {
    if (oneO.isSome()) {
      final Optional<B> bs = twoO.get();
      return bs.isSome() ? action.apply(oneO.someOrDie(), bs.someOrDie()) : noneValue;
    }
    return noneValue;
  }

  public static <A, B, C, D> Optional<D> lift3(Optional<A> as, Optional<B> bs, Optional<C> cs, F3<A, B, C, D> f) {
    // The && chain stops at the first None, and f runs only when all three values are present.
    return as.isSome() && bs.isSome() && cs.isSome() ? some(f.apply(as.someOrDie(), bs.someOrDie(), cs.someOrDie())) : Optional.<D>none();
  }

  public <B> Optional<P2<T, B>> and(final Optional<B> that) {
    // Yields a Some only when both are present, combining the two values with P2.pf().
    return lift2(this, that, P2.<T, B>pf());
  }

  public <B> Optional<P2<T, B>> and(final B that) {
    // A null argument turns into none(), so the result is then none().
    return and(fromNullable(that));
  }

  @Override
  public abstract String toString();

  /**
   * Absence: each operation returns the fallback it is given, or calls the fallback thunk, and
   * never calls the some-side function.
   */
  private static class None<T> extends Optional<T> {

    private None() {
    }

    public <B> Optional<B> map(F<T, B> f) {
      return none();
    }

    @Override
    public <B, C extends Throwable> Optional<B> mapE(E<T, B, C> e) throws C {
      return none();
    }

    public <B> B foldV(B someValue, B noneValue) {
      return noneValue;
    }

    public <B> B fold(F<T, B> fb, B noneValue) {
      return noneValue;
    }

    public <B> B foldThunk(F<T, B> someFn, F<Unit, B> noneThunk) {
      return noneThunk.apply(Unit.unit);
    }

    @Override
    public <B, C extends Throwable> B foldEThunkE(E<T, B, C> some, ThunkE<B, C> none) throws C {
      return none.get();
    }

    @Override
    public <B, C extends Throwable> B foldE(E<T, B, C> someFn, B noneValue) throws C {
      return noneValue;
    }

    public <B> Optional<B> bind(F<T, Optional<B>> fb) {
      return none();
    }

    public T someOr(T noneValue) {
      return noneValue;
    }

    public T someOrThunk(Thunk<T> noneThunk) {
      return noneThunk.get();
    }

    @Override
    public T toNullable() {
      return null;
    }

    @Override
    public Optional<T> selfOr(Thunk<Optional<T>> noneThunk) {
      return noneThunk.get();
    }

    @Override
    public Optional<T> selfOr(Optional<T> other) {
      return other;
    }

    @Override
    public <C extends Exception> T someOrThunkE(ThunkE<T, C> noneThunk) throws C {
      return noneThunk.get();
    }

    public boolean isSome() {
      return false;
    }

    public T someOrDieWithMessage(String message) {
      // Unchecked failure carrying the caller's message; someOrDie reaches here with its fixed
      // message.
      throw new RuntimeException(message);
    }

    @Override
    public List<T> toList() {
      // The empty list is immutable, so adding to it throws UnsupportedOperationException.
      return Collections.emptyList();
    }

    @Override
    public <E extends Exception> T someOrDieEx(E e) throws E {
      throw e;
    }

    @Override
    public <Bad> Either<Bad, T> toEither(Bad bad) {
      return Either.bad(bad);
    }

    public String toString() {
      return "Optional.none()";
    }

    public Iterator<T> iterator() {
      return Iterators.emptyIterator();
    }
  }

  /**
   * Presence: every operation reads the value through value(), so for LazySome each call,
   * including toString and equality checks, runs the thunk again.
   */
  private static abstract class Some<T> extends Optional<T> {
    private Some() {
    }

    public <B> Optional<B> map(F<T, B> f) {
      // The result is wrapped eagerly in a StrictSome, even when the source is lazy and even if f
      // returns null.
      return some(f.apply(value()));
    }

    @Override
    public <B, C extends Throwable> Optional<B> mapE(E<T, B, C> f) throws C {
      return some(f.apply(value()));
    }

    public <B> B foldV(B someValue, B noneValue) {
      return someValue;
    }

    public <B> B fold(F<T, B> someFn, B noneValue) {
      return someFn.apply(value());
    }

    public <B> B foldThunk(F<T, B> someFn, F<Unit, B> noneFn) {
      return someFn.apply(value());
    }

    @Override
    public <B, C extends Throwable> B foldEThunkE(E<T, B, C> someFn, ThunkE<B, C> e) throws C {
      return someFn.apply(value());
    }

    @Override
    public <B, C extends Throwable> B foldE(E<T, B, C> someFn, B noneValue) throws C {
      return someFn.apply(value());
    }

    public <B> Optional<B> bind(F<T, Optional<B>> someFn) {
      // Returns f's optional directly, so f decides whether the result is present.
      return someFn.apply(value());
    }

    public T someOr(T other) {
      return value();
    }

    public T someOrThunk(Thunk<T> thunk) {
      return value();
    }

    @Override
    public Optional<T> selfOr(Thunk<Optional<T>> thunk) {
      // Returns this unchanged, and the thunk is never called.
      return this;
    }

    @Override
    public <C extends Exception> T someOrThunkE(ThunkE<T, C> e) throws C {
      return value();
    }

    public boolean isSome() {
      return true;
    }

    public T someOrDieWithMessage(String s) {
      return value();
    }

    @Override
    public <E extends Exception> T someOrDieEx(E e) throws E {
      return value();
    }

    @Override
    public <Bad> Either<Bad, T> toEither(Bad bad) {
      return Either.good(value());
    }

    public String toString() {
      return "Optional.some(" + value() + ')';
    }

    public Iterator<T> iterator() {
      return Iterators.singletonIterator(value());
    }

    @Override
    public T toNullable() {
      return value();
    }

    protected abstract T value();

    @Override
    public List<T> toList() {
      // The singleton list is immutable and holds the value read once at this call.
      return Collections.singletonList(value());
    }

    @Override
    public Optional<T> selfOr(Optional<T> optional) {
      return this;
    }
  }

  /**
   * Keeps error only for someOrDie; someOrDieWithMessage, equality and every other operation act
   * as a plain None.
   */
  private static class ThrowableNone<T> extends None<T> {
    private final Throwable error;

    public ThrowableNone(Throwable error) {
      this.error = error;
    }

    @Override
    public T someOrDie() {
      // error becomes the cause, so the default message from the base someOrDie is not used.
      throw new RuntimeException(error);
    }
  }

  private static class StrictSome<T> extends Some<T> {
    private final T value;

    public StrictSome(T value) {
      this.value = value;
    }

    @Override
    protected T value() {
      return value;
    }
  }

  /**
   * No caching: value() calls the thunk each time, so a thunk with side effects or changing
   * results is seen anew at every access.
   */
  private static class LazySome<T> extends Some<T> {
    private final Thunk<T> value;

    public LazySome(Thunk<T> value) {
      this.value = value;
    }

    @Override
    protected T value() {
      return value.get();
    }
  }
}

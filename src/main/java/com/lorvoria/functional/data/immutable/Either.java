/*
 * Models a value that is either a failure of type Bad or a success of type Good, made only through
 * the static factories bad and good or their function forms badF and goodF, since both concrete
 * subclasses are private. Each subclass answers every accessor, fold and map by acting on its own
 * value and either passing the other side through or returning the caller's default. Equality
 * compares only the side that is present, through Optional, and hashCode returns the same constant
 * for every instance.
 */
package com.lorvoria.functional.data.immutable;

import com.lorvoria.functional.closures.F;

/**
 * Represents Bad and Good sum types.
 * <p/>
 * A Bad contains a value of type Bad, and a Good contains a value of type Good.
 * @param <Bad> The bad value type.
 * @param <Good> The good value type.
 */
public abstract class Either<Bad, Good> {
  static public <Bad, Good> F<Bad, Either<Bad, Good>> badF() {
    return new F<Bad, Either<Bad, Good>> () {
      public Either<Bad, Good> apply (Bad a) {
        return bad(a);
      }
    };
  }

  static public <Bad, Good> Either<Bad, Good> bad(Bad a) { return new BadEither<Bad, Good>(a); }

  static public <Bad, Good> F<Good, Either<Bad, Good>> goodF() {
    return new F<Good, Either<Bad, Good>>() {
      public Either<Bad, Good> apply (Good b) {
        return good(b);
      }
    };
  }
    static public <Bad, Good> Either<Bad, Good> good(Good b) {return new GoodEither<Bad, Good>(b);}

  public abstract Optional<Bad> getBad();
  public abstract Optional<Good> getGood();

  public abstract boolean isBad();

  public final boolean isGood() {
    return !isBad();
  }

  /**
   * Exactly one function is called: badFn for a bad and goodFn for a good, so bad(3).fold(x ->
   * "b", y -> "g") gives "b".
   */
  public abstract <T> T fold(F<Bad,T> badFn, F<Good, T> goodFn);

  /**
   * Returns the held bad value, or the default a when this is good; goodOr mirrors this for the
   * other side.
   */
  public abstract Bad badOr(Bad a);

  public abstract Good goodOr(Good b);

  /**
   * Applies acf only to a bad value; a good one keeps its value under the new Bad type C.
   */
  public abstract <C> Either<C, Good> mapBad (F<Bad, C> acf);

  public abstract <C> Either<Bad, C> mapGood (F<Good, C> bcf);

  public abstract Optional<Good> toOptional();

  public int hashCode() {
    return 42;
  }

  public boolean equals(Object obj) {
    return obj instanceof Either && eq ((Either) obj);
  }

    public boolean eq (Either<Bad, Good> obj) {
        // Only the side this instance holds is compared, by calling Optional equals on both getBad
        // results or both getGood results.
        return (isBad() && getBad().equals(obj.getBad())) || (isGood() && getGood().equals(obj.getGood()));
    }

  /**
   * Swaps sides, so bad(x) becomes good(x) and good(y) becomes bad(y).
   */
  public abstract Either<Good, Bad> flip();

  private static final class BadEither<Bad, Good> extends Either<Bad, Good> {
    private final Bad bad;

    public BadEither(Bad bad) {
      this.bad = bad;
    }

      public Optional<Bad> getBad() {
          return Optional.some(bad);
      }

      public Optional<Good> getGood() {
          return Optional.none();
      }

      public boolean isBad() {
      return true;
    }

    public <T> T fold(F<Bad, T> badFn, F<Good, T> f) {
      return badFn.apply(bad);
    }

    public Bad badOr(Bad a) {
      return bad;
    }

    public Good goodOr(Good b) {
      return b;
    }

    public <C> Either<C, Good> mapBad(F<Bad, C> acf) {
      return bad(acf.apply(bad));
    }

    public <C> Either<Bad, C> mapGood(F<Good, C> bcf) {
      // A new instance is built instead of returning this, because the Good type parameter changes
      // to C.
      return Either.bad(bad);
    }

    public Optional<Good> toOptional() {
      return Optional.none();
    }

    public Either<Good, Bad> flip() {
      return good(bad);
    }

    public String toString() {
      return "Either.bad(" + bad.toString() + ')';
    }
  }

  private static final class GoodEither<Bad, Good> extends Either<Bad, Good> {
    private final Good good;

    public GoodEither(Good good) {
      this.good = good;
    }

      public Optional<Bad> getBad() {
          return Optional.none();
      }

      public Optional<Good> getGood() {
          return Optional.some(good);
      }

      public boolean isBad () {
      return false;
    }

    public <T> T fold(F<Bad, T> badFn, F<Good, T> goodFn) {
      return goodFn.apply(good);
    }

    public Bad badOr(Bad a) {
      return a;
    }

    public Good goodOr(Good b) {
      return good;
    }

    public <C> Either<C, Good> mapBad (F<Bad, C> f) {
      // A new instance is built here too, since the Bad type parameter changes to C.
      return good(good);
    }

    public <C> Either<Bad, C> mapGood(F<Good, C> bcf) {
      return Either.good(bcf.apply(good));
    }

    public Optional<Good> toOptional() {
      return Optional.some(good);
    }

    public Either<Good, Bad> flip() {
      return bad(good);
    }

    public String toString() {
      return "Either.good(" + good.toString() + ')';
    }
  }
}

package com.lorvoria.functional.operations;

import com.lorvoria.functional.closures.Effect1;
import com.lorvoria.functional.data.immutable.Optional;
import com.lorvoria.functional.data.immutable.P;
import com.lorvoria.functional.data.immutable.P2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Every method builds a new ArrayList, so the inputs are left unchanged and input order is kept.
 */
public final class CatOptionals {

  private CatOptionals() {
  }

  /**
   * Filters a collection of Optionals, returning a collection of only the Some values.
   *
   * @param as a collection of Optionals to filter.
   * @param <A> the type contained by the Optionals.
   * @return a collection of the values inside the Somes of the input collection.
   */
  public static <A> Collection<A> catOptionals(final Collection<Optional<A>> as) {
    // Returns the list from catOptionalsList, so callers may rely on it keeping order.
    return catOptionalsList(as);
  }

  /**
   * Filters a collection of Optionals, returning a list of only the Some values.
   *
   * @param as a collection of Optionals to filter.
   * @param <A> the type contained by the Optionals.
   * @return a java.util.List of the values inside the Somes of the input collection.
   */
  public static <A> List<A> catOptionalsList(final Collection<Optional<A>> as) {
    final List<A> r = new ArrayList<>();
    final Effect1<A> addR = addF(r);
    for (final Optional<A> oa : as) {
      oa.forEach(addR);
    }
    return r;
  }

  /**
   * Filters a list of pairs, allowing the A component to be an Optional, returning
   * a list of only the pairs whose A component is Some.
   * Note that the first element in each pair is returned, void of the Optional.
   *
   * @param ps a collection of pairs, the first element of each pair is an Optional to filter.
   * @param <A> the type contained by the first Optional.
   * @param <B> the type of the second element of each pair.
   * @return a java.util.List of pairs built from the Some elements of the input collection.
   */
  public static <A, B> List<P2<A, B>> catOptionalsListPairsA(final List<P2<Optional<A>, B>> ps) {
    final List<P2<A, B>> r = new ArrayList<>();
    for (final P2<Optional<A>, B> p : ps) {
      // Iterating an Optional yields its value once when some and nothing when none, so none pairs
      // are dropped.
      for (final A a : p.a) {
        r.add(P.p(a, p.b));
      }
    }
    return r;
  }

  /**
   * Filters a list of pairs, allowing the B component to be an Optional, returning
   * a list of only the pairs whose B component is Some.
   * Note that the second element in each pair is returned, void of the Optional.
   *
   * @param ps a collection of pairs, the second element of each pair is an Optional to filter.
   * @param <A> the type of the first element of each pair.
   * @param <B> the type contained by the second Optional.
   * @return a java.util.List of pairs built from the Some elements of the input collection.
   */
  public static <A, B> List<P2<A, B>> catOptionalsListPairsB(final List<P2<A, Optional<B>>> ps) {
    final List<P2<A, B>> r = new ArrayList<>();
    for (final P2<A, Optional<B>> p : ps) {
      // Same as above, but for the second element of each pair.
      for (final B b : p.b) {
        r.add(P.p(p.a, b));
      }
    }
    return r;
  }

  private static <A> Effect1<A> addF(final List<A> as) {
    return new Effect1<A>() {
      @Override
      public void perform(final A a) {
        as.add(a);
      }
    };
  }
}

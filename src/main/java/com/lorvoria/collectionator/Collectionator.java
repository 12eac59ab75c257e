package com.lorvoria.collectionator;

import com.lorvoria.functional.closures.Effect1;
import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.data.immutable.Optional;
import com.lorvoria.functional.factory.Predicates;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Collectionator
{
  private Collectionator() {}

  /**
   * Returns true when no arguments are given. A null collection among them throws
   * NullPointerException when it is reached.
   */
  public static <A> boolean allEmpty(Collection<A>... colls)
  {
    for (Collection<A> coll : colls)
    {
      if (!coll.isEmpty())
      {
        return false;
      }
    }
    return true;
  }

  /**
   * The returned effect adds to the given collection itself, so every call mutates c.
   */
  public static <O> Effect1<O> addTo(final Collection<O> c)
  {
    return new Effect1<O>()
    {
      public void perform(O o)
      {
        c.add(o);
      }
    };
  }

  /**
   * Returns the result of appending each of the input collections together.
   *
   * @param tss The input collections to flatten.
   * @return The result of appending each of the input collections together.
   */
  public static <T> Collection<T> flatten(final Collection<Collection<T>> tss)
  {
    // The result is always a new list, even for one input or none. It keeps the order in which tss
    // and each inner collection iterate, and it keeps duplicates.
    final List<T> r = new ArrayList<T>();
    for (Collection<T> ts1 : tss)
      for (T t1 : ts1)
        r.add(t1);
    return r;
  }

  /**
   * Returns true iff the given value is in the iterable (using reference equality)
   *
   * @param iterable The iterable to search
   * @param t        The value to look for
   * @return true iff the given value is in the iterable (using reference equality)
   */
  public static <T> boolean referenceContains(final Collection<T> iterable, final T t) {
    // This compares with ==, not equals, so an equal but distinct instance is not found.
    return contains(iterable, Predicates.referenceEq(t));
  }

  /**
   * Returns true iff the given predicate is satisfied for any items in the iterable.
   *
   * @param iterable The iterable to search
   * @param p        The predicate to satisfy
   * @return true iff the given predicate is satisfied for any items in the iterable.
   */
  public static <T> boolean contains(final Collection<T> iterable, final F<T, Boolean> p) {
    // The search stops at the first match, so p may not be applied to later elements.
    return first(iterable, p).isSome();
  }

  /**
   * Return the first element of the iterable that satisfies the given predicate.
   * If none are found, Optional.none() is returned
   *
   * @param iterable The iterable to search
   * @param p        The predicate to satisfy
   * @return The first element of the iterable that satisfies the given predicate.
   *         If none are found, Optional.none() is returned
   */
  public static <T> Optional<T> first(final Collection<T> iterable, final F<T, Boolean> p) {
    // A true from p is turned into some(element) and false into none. A null element that matches
    // may therefore become a Some holding null.
    return firstOptional(iterable, Optional.fromBooleanF(p));
  }

  /**
   * Return the first element of the iterable that, when applied to the function, results in a Some instance.
   * If none are found, Optional.none() is returned
   *
   * @param as The iterable to search
   * @param p  The predicate function to apply to each element
   * @return The first element of the iterable that, when applied to the function, results in a Some instance.
   *         If none are found, Optional.none() is returned
   */
  public static <A, B> Optional<B> firstOptional(final Collection<A> as, final F<A, Optional<B>> p) {
    // Elements are tested in iteration order, and p is applied to no element after the first Some.
    for (A x : as) {
      final Optional<B> maybeB = p.apply(x);
      if (maybeB.isSome()) {
        return maybeB;
      }
    }
    return Optional.none();
  }

  /**
   * Each call of the returned effect appends every element of its argument to the captured
   * collection.
   */
  public static <A, B extends Collection<A>> Effect1<B> mutableAddAllF(final Collection<A> as)
  {
    return new Effect1<B>()
    {
      public void perform(B a)
      {
        as.addAll(a);
      }
    };
  }

  /**
   * This has the same behaviour as addTo.
   */
  public static <A> Effect1<A> mutableAddF(final Collection<A> as)
  {
    return new Effect1<A>()
    {
      public void perform(A a)
      {
        as.add(a);
      }
    };
  }
}

package com.lorvoria.collectionator;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class Itereater
{
  private Itereater() {}

  /**
   * Iterate through and create a list of the given enumeration's objects.
   *
   * @param i The enumeration to iterate through
   * @return A list of the given enumeration's objects.
   */
  public static List<Object> eatObjects(final Enumeration<?> i)
  {
    // This unchecked cast is harmless, because elements are only read and stored as Object.
    return eat((Enumeration<Object>) i);
  }

  /**
   * The enumeration is consumed, and it has no elements left after this returns.
   */
  public static <T> List<T> eat(final Enumeration<T> i)
  {
    return eat(OneTimeIterable.oneTimeIterableEnumeration(i));
  }

  public static <T> List<T> eat(final Iterator<T> i)
  {
    // The iterator is drained, so the caller cannot reuse it afterwards.
    return eat(OneTimeIterable.oneTimeIterableIterator(i));
  }

  /**
   * Iterate through and create a list of the given iterable's objects.
   *
   * @param i The iterable to iterate through
   * @return A list of the given iterable's objects.
   */
  public static <T> List<T> eat(final Iterable<T> i) {
    // Each call copies into a new ArrayList. Order follows the iterable.
    final List<T> r = new ArrayList<T>();
    for (T t1 : i)
      r.add(t1);
    return r;
  }
}

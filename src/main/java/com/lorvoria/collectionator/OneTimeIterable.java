/*
 * Wraps an Iterator or Enumeration as an Iterable whose iterator() hands out that same iterator
 * once, so a for-each loop can consume it.
 */
package com.lorvoria.collectionator;

import java.util.Enumeration;
import java.util.Iterator;

public class OneTimeIterable
{
  private OneTimeIterable() {}

  public static <T> Iterable<T> oneTimeIterableEnumeration(final Enumeration<T> e)
  {
    return oneTimeIterableIterator(Iterumeration.enumerationToIterator(e));
  }

  public static <T> Iterable<T> oneTimeIterableIterator(final Iterator<T> iter)
  {
    return new Iterable<T>()
    {
      private boolean called = false;

      public synchronized Iterator<T> iterator()
      {
        // A second call throws instead of returning the already consumed iterator; synchronized
        // keeps two threads from both passing this check.
        if (called) {
          throw new IllegalStateException("Can only iterate this collection once.");
        }
        called = true;
        return iter;
      }
    };
  }
}

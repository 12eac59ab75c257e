package com.lorvoria.collectionator;

import java.util.Enumeration;
import java.util.Iterator;

public class Iterumeration
{
  private Iterumeration() {}

  /**
   * The iterator reads through to the enumeration, so both share one position.
   */
  public static <T> Iterator<T> enumerationToIterator(final Enumeration<T> e)
  {
    return new Iterator<T>()
    {
      public boolean hasNext()
      {
        return e.hasMoreElements();
      }

      public T next()
      {
        return e.nextElement();
      }
    };
  }
}

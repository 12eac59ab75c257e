/*
 * Delegates to java.util.Collections for empty and one-element iterators; the singleton iterator
 * yields t exactly once, even when t is null.
 */
package com.lorvoria.functional.iteration;

import java.util.Collections;
import java.util.Iterator;

public final class Iterators {
  private Iterators() {}

  public static <T> Iterator<T> emptyIterator() {
    return Collections.emptyIterator();
  }

  public static <T> Iterator<T> singletonIterator(final T t) {
    return Collections.singleton(t).iterator();
  }
}

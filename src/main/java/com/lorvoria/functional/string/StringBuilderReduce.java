package com.lorvoria.functional.string;

import com.lorvoria.functional.closures.F;

import java.util.Collection;

/**
 * Functions for reducing collections to strings.
 *
 */
public final class StringBuilderReduce {
  private StringBuilderReduce() {}

  /**
   * Creates a string based on the items in the specified collection, using the function to map each item
   * to a string.
   *
   * @param ts The collection to iterate over and create the string from.
   * @param f The function to map each item to a string.
   * @return A string based on the items in the specified collection.
   */
  public static <T> String stringBuilderReduce(final Collection<T> ts, final F<T, String> f) {
    // Items are appended in the collection's iteration order with no separator, so an empty
    // collection yields an empty string. Each mapped result must be a string; only the function
    // decides its content.
    final StringBuilder content = new StringBuilder();
    for (final T t : ts) {
      content.append(f.apply(t));
    }
    return content.toString();
  }
}

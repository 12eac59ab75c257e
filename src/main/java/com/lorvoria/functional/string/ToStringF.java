package com.lorvoria.functional.string;

import com.lorvoria.functional.closures.F;

/**
 * Functions for converting objects to strings.
 *
 */
public final class ToStringF {
  private ToStringF() {}

  /**
   * Converts an Object to a String.
   *
   * @param <T> The type to convert to a String.
   * @return A function that converts an object to a string.
   */
  public static <T> F<T, String> toStringF() {
    // This unchecked cast is sound because the shared function accepts any Object and only returns
    // a String. One instance serves every type parameter.
    return (F<T, String>)objectToStringF;
  }

  public static final F<Object, String> objectToStringF = new F<Object, String>() {
    public String apply(final Object o) {
      // A null argument throws NullPointerException here rather than yielding "null".
      return o.toString();
    }
  };
}

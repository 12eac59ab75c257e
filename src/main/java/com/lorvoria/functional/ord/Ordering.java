package com.lorvoria.functional.ord;

/**
 * The result of a comparison between two values.
 */
public enum Ordering {
  /**
   * Less than.
   */
  LT,

  /**
   * Equal.
   */
  EQ,

  /**
   * Greater than.
   */
  GT
}

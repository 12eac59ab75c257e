/*
 * Wraps a string that is neither null nor empty, reachable only through nonEmptyString, which
 * returns none for null or the empty string and some otherwise. Equality and hashing both use the
 * wrapped string, and toString returns it unchanged.
 */
package com.lorvoria.functional.data.immutable;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.eq.Eq;

public class NonEmptyString {
  /**
   * Whitespace counts as content: " " yields some, since only an exact match with the empty string
   * is rejected.
   */
  public static Optional<NonEmptyString> nonEmptyString(final String base) {
    return base != null && !isEmpty(base) ? Optional.some(new NonEmptyString(base)) : Optional.<NonEmptyString>none();
  }

  private static boolean isEmpty(String base) {
    return base.equals("");
  }

  public static final F<String, Optional<NonEmptyString>> nonEmptyStringF =
      new F<String, Optional<NonEmptyString>>() {
    @Override
    public Optional<NonEmptyString> apply(String s) {
      return nonEmptyString(s);
    }
  };

  private final String base;

  private NonEmptyString(String base) {
    this.base = base;
  }

  @Override
  public String toString() {
    return base;
  }
  
  @Override
  public int hashCode() {
    return base.hashCode();
  }
  
  @Override
  public boolean equals(Object obj) {
    return obj instanceof NonEmptyString && eq.eq(this, (NonEmptyString) obj);
  }

  public static final Eq<NonEmptyString> eq = new Eq<NonEmptyString>(){

    @Override
    public boolean eq(NonEmptyString a, NonEmptyString b) {
      return a.base.equals(b.base);
    }
  };
}

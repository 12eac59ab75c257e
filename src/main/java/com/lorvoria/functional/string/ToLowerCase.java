package com.lorvoria.functional.string;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.data.immutable.NonEmptyString;

/**
 * Functions returning the lower case equivalent of the given string.
 *
 */
public final class ToLowerCase {
  private ToLowerCase() {}

  /**
   * Returns the lower case equivalent of the given string.
   */
  public static final F<NonEmptyString, String> toLowerCaseF = new F<NonEmptyString, String>() {
    public String apply(final NonEmptyString s) {
      // toLowerCase with no argument uses the default locale, so results can differ between
      // locales. The input is never empty, but the lowercased result may differ in length.
      return s.toString().toLowerCase();
    }
  };
}

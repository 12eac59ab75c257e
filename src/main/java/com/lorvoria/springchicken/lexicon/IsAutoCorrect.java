/*
 * Recognises the auto-correct dictionary by its entry name, ignoring case, so CORRECT.TLX also
 * matches.
 */
package com.lorvoria.springchicken.lexicon;

public class IsAutoCorrect {

  private static final String AUTO_CORRECT_DICTIONARY = "correct.tlx";

  private IsAutoCorrect() {}

  public static boolean isAutoCorrect(final String name) { return AUTO_CORRECT_DICTIONARY.equalsIgnoreCase(name); }
}

/*
 * Tests single bits of the int result of a spelling check: 1 for auto-correct, 2 for conditional
 * change and 16 for misspelled. For example, a result of 18 reports both misspelled and
 * conditional change.
 */
package com.lorvoria.springchicken.util;

public class Flags {

  private Flags() {}

  public static boolean fMisspelled(final int r) { return flagSet(r, 16); }

  public static boolean fConditionalChange(final int r) { return flagSet(r, 2); }

  public static boolean fAutoCorrect(final int r) { return flagSet(r, 1); }

  private static boolean flagSet(final int result, final int key) {
    return (result & key) != 0;
  }
}

/*
 * Pairs a loaded lexicon with the zip entry name it came from, so the name can drive ordering and
 * logging. getLexiconF unwraps the pair back to the lexicon.
 */
package com.lorvoria.springchicken.lexicon;

import com.lorvoria.functional.closures.F;
import com.wintertree.ssce.Lexicon;

public class Lexie implements Comparable<Lexie> {

  private final Lexicon lexicon;

  public final String name;

  public static final F<Lexie, Lexicon> getLexiconF = new F<Lexie, Lexicon>() {
    public Lexicon apply(final Lexie lexie) {
      return lexie.lexicon;
    }
  };

  public Lexie(final String name, final Lexicon lexicon) {
    this.name = name;
    this.lexicon = lexicon;
  }

  // Auto-correct dictionaries sort before the others.
  private static int measure(final Lexie o) {
    return IsAutoCorrect.isAutoCorrect(o.name) ? 1 : 2;
  }

  public int compareTo(final Lexie o) {
    // For example, correct.tlx against main.clx gives 1 - 2 = -1, and two ordinary dictionaries
    // compare equal.
    return measure(this) - measure(o);
  }
}

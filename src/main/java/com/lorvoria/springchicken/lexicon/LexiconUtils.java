/*
 * Adds and removes words in an in-memory lexicon one at a time. A word that fails gets its stack
 * trace printed, and the loop carries on with the rest, so one failing word does not stop the
 * batch. memTextLexicon builds a fresh lexicon seeded with custom words this way.
 */
package com.lorvoria.springchicken.lexicon;

import com.wintertree.ssce.MemTextLexicon;

import java.util.Collection;

public class LexiconUtils {

  private LexiconUtils() {}

  public static void addAllToLexiconOrLog(final MemTextLexicon tmpLex, final Collection<String> ws) {
    for (final String w : ws)
      try {
        tmpLex.addWord(w);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
  }

  public static void removeAllFromLexiconOrLog(final MemTextLexicon tmpLex, final Collection<String> ws) {
    for (final String w : ws)
      try {
        tmpLex.deleteWord(w);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
  }

  public static MemTextLexicon memTextLexicon(final Collection<String> customDictionaryWords) {
    final MemTextLexicon mtl = new MemTextLexicon();
    addAllToLexiconOrLog(mtl, customDictionaryWords);
    return mtl;
  }
}

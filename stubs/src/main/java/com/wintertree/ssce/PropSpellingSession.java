/*
 * Stand-in for the commercial spelling engine com.wintertree.ssce, written from this project's calls.
 */
package com.wintertree.ssce;

import java.util.Properties;

import org.apache.commons.text.similarity.EditDistance;
import org.apache.commons.text.similarity.LevenshteinDistance;

/**
 * A spelling session over an array of lexicons, set up from Properties.
 */
public class PropSpellingSession {
  private static final int CORRECT = 0;
  private static final int AUTO_CHANGE = 1;
  private static final int CONDITIONAL_CHANGE = 2;
  private static final int MISSPELLED = 16;

  private final Properties properties;
  private Lexicon[] lexicons = new Lexicon[0];

  public PropSpellingSession(final Properties properties) {
    this.properties = properties;
  }

  public void setLexicons(final Lexicon[] lexicons) {
    this.lexicons = lexicons;
  }

  public int check(final String word) {
    return check(word, new StringBuffer());
  }

  /**
   * The first lexicon with an entry for the word decides; a change writes its replacement into
   * replacement.
   */
  public int check(final String word, final StringBuffer replacement) {
    for (Lexicon lexicon : lexicons) {
      final String entry = lexicon.findWord(word);
      if (entry == null)
        continue;
      if (entry.isEmpty())
        return CORRECT;
      replacement.append(entry.substring(1));
      return entry.charAt(0) == 'a' ? AUTO_CHANGE : CONDITIONAL_CHANGE;
    }
    return MISSPELLED;
  }

  /**
   * The largest edit distance a suggestion may have: the property MinSuggestDepth, else 2.
   */
  public int getMinSuggestDepth() {
    return Integer.parseInt(properties.getProperty("MinSuggestDepth", "2"));
  }

  public EditDistance<Integer> getComparator() {
    return LevenshteinDistance.getDefaultInstance();
  }

  /**
   * Adds each correctly spelled word within depth of word to suggestions, scored by its distance.
   */
  public void suggest(final String word, final int depth, final EditDistance<Integer> comparator,
      final SuggestionSet suggestions) {
    for (Lexicon lexicon : lexicons)
      for (String candidate : lexicon.correctWords()) {
        final int distance = comparator.apply(word, candidate);
        if (distance <= depth)
          suggestions.add(candidate, distance);
      }
  }
}

/*
 * Stand-in for the commercial spelling engine com.wintertree.ssce, written from this project's calls.
 */
package com.wintertree.ssce;

import java.util.Collection;

/**
 * A word list that a spelling session consults.
 */
public interface Lexicon {
  /**
   * The word's entry: "" for a correctly spelled word, 'a' or 'c' followed by the replacement for
   * an auto-change or a conditional change, or null when the lexicon has no entry for the word.
   */
  String findWord(String word);

  /**
   * The correctly spelled words, which suggestions are drawn from.
   */
  Collection<String> correctWords();
}

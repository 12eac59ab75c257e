/*
 * Stand-in for the commercial spelling engine com.wintertree.ssce, written from this project's calls.
 */
package com.wintertree.ssce;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds at most capacity distinct words, lowest score first; words of equal score keep the order
 * they were added in.
 */
public class SuggestionSet {
  private final int capacity;
  private final List<String> words = new ArrayList<String>();
  private final List<Integer> scores = new ArrayList<Integer>();

  public SuggestionSet(final int capacity) {
    this.capacity = capacity;
  }

  public void add(final String word, final int score) {
    if (words.contains(word))
      return;
    int at = 0;
    while (at < scores.size() && scores.get(at) <= score)
      at++;
    words.add(at, word);
    scores.add(at, score);
    if (words.size() > capacity) {
      words.remove(capacity);
      scores.remove(capacity);
    }
  }

  public int size() {
    return words.size();
  }

  public String getWord(final int i) {
    return words.get(i);
  }
}

/*
 * Stand-in for the commercial spelling engine com.wintertree.ssce, written from this project's calls.
 */
package com.wintertree.ssce;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An in-memory lexicon; entries keep the order they were added in.
 */
public class MemTextLexicon implements Lexicon {
  private final Map<String, String> entries = new LinkedHashMap<String, String>();

  public void addWord(final String word) {
    addEntry(word, "");
  }

  /**
   * A word with no entry is no error.
   */
  public void deleteWord(final String word) {
    entries.remove(word);
  }

  void addEntry(final String word, final String entry) {
    entries.put(word, entry);
  }

  public String findWord(final String word) {
    return entries.get(word);
  }

  public Collection<String> correctWords() {
    final List<String> r = new ArrayList<String>();
    for (Map.Entry<String, String> e : entries.entrySet())
      if (e.getValue().isEmpty())
        r.add(e.getKey());
    return r;
  }
}

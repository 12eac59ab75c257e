/*
 * Copies the words of a SuggestionSet into a new ArrayList by index, so changing the returned list
 * never touches the set.
 */
package com.lorvoria.springchicken.util;

import com.wintertree.ssce.SuggestionSet;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSetUtils {

  private SuggestionSetUtils() {}

  /**
   * The words in the set's order, best first.
   */
  public static List<String> suggestionSetToList(final SuggestionSet suggestions) {
    // Sized to the set's size up front, so the loop adds every word without regrowing.
    final List<String> r = new ArrayList<String>(suggestions.size());
    for (int i = 0; i < suggestions.size(); i++)
      r.add(suggestions.getWord(i));
    return r;
  }
}

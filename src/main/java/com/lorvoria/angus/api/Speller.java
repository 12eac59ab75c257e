/*
 * Declares a speller contract: check a word, suggest or auto-correct alternatives, and add or
 * remove words.
 */
package com.lorvoria.angus.api;

import com.lorvoria.functional.data.immutable.Optional;

import java.util.List;

public interface Speller {
    List<String> suggest(String word);

    boolean correct(String word);

    void addWord(String word);

    void removeWord(String word);

    Optional<String> autoCorrect(String word);
}

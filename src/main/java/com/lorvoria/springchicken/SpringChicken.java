/*
 * Wraps a spelling session built from the caller's lexicons plus an in-memory lexicon of custom
 * words, and exposes checking, suggestions and auto-correction through the Speller interface.
 * Instances come only from the static springChicken method. That method hands the same in-memory
 * lexicon to the session and keeps it here, so addWord and removeWord change what later checks
 * consult. Check results are read as bit flags through Flags.
 */
package com.lorvoria.springchicken;

import com.lorvoria.angus.api.Speller;
import com.lorvoria.functional.data.immutable.Optional;
import com.lorvoria.functional.operations.ListUtils;
import com.lorvoria.springchicken.lexicon.LexiconUtils;
import com.lorvoria.springchicken.util.Flags;
import com.lorvoria.springchicken.util.SuggestionSetUtils;
import com.wintertree.ssce.Lexicon;
import com.wintertree.ssce.MemTextLexicon;
import com.wintertree.ssce.PropSpellingSession;
import com.wintertree.ssce.SuggestionSet;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class SpringChicken implements Speller {

  /**
   * Size given to each new SuggestionSet in suggest.
   */
  private static final int NUM_SUGGESTIONS = 16;

  private final PropSpellingSession sesh;
  private final MemTextLexicon mtl;

  private SpringChicken(final PropSpellingSession sesh, final MemTextLexicon mtl) {
    this.sesh = sesh;
    this.mtl = mtl;
  }

  public static Speller springChicken(final List<Lexicon> lexs, final Properties properties, final Collection<String> customDictionaryWords) {
    final PropSpellingSession sesh = new PropSpellingSession(properties);
    final MemTextLexicon mtl = LexiconUtils.memTextLexicon(customDictionaryWords);
    // The custom-word lexicon is added to the supplied lexicons, so the session consults it
    // alongside them.
    final List<Lexicon> lexicons = ListUtils.add(lexs, mtl);
    final Lexicon[] lexArray = lexicons.toArray(new Lexicon[lexicons.size()]);
    sesh.setLexicons(lexArray);
    return new SpringChicken(sesh, mtl);
  }

  public List<String> suggest(final String s) {
    final SuggestionSet suggestions = new SuggestionSet(NUM_SUGGESTIONS);
    // Uses the session's own minimum depth and comparator, so ranking follows the properties the
    // session was built with.
    sesh.suggest(s, sesh.getMinSuggestDepth(), sesh.getComparator(), suggestions);
    return SuggestionSetUtils.suggestionSetToList(suggestions);
  }

  public void addWord(final String s) {
    LexiconUtils.addAllToLexiconOrLog(mtl, Collections.singleton(s));
  }

  public void removeWord(final String s) {
    LexiconUtils.removeAllFromLexiconOrLog(mtl, Collections.singleton(s));
  }

  public boolean correct(final String s) {
    final int r = sesh.check(s);
    // A word counts as correct only when none of the three flags is set, so a word listed for
    // auto-correction is reported as not correct.
    return !Flags.fAutoCorrect(r) && !Flags.fConditionalChange(r) && !Flags.fMisspelled(r);
  }

  public Optional<String> autoCorrect(final String s) {
    final StringBuffer sb = new StringBuffer();
    // check writes any replacement into sb. For example, a result of 2 (conditional change)
    // returns some of that text, while 16 alone (misspelled) returns none.
    final int r = sesh.check(s, sb);
    final boolean autoCorrect = Flags.fAutoCorrect(r) || Flags.fConditionalChange(r);
    return autoCorrect ? Optional.some(sb.toString()) : Optional.stringNone;
  }
}

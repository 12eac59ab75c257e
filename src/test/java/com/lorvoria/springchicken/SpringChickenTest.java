/*
 * Builds a dictionary zip before each test, with good, nested, non-dictionary and malformed
 * entries. It then checks what LexiconFactory loads and logs, and how the Speller from
 * SpringChickenFactory behaves over those lexicons. The Speller tests cover word checks,
 * suggestions ordered by edit distance and bounded by MinSuggestDepth and a cap of 16, custom
 * words, and auto-correct replacements. The correct.tlx list is loaded only when autoCorrect is
 * true and comes first.
 */
package com.lorvoria.springchicken;

import com.lorvoria.angus.api.Speller;
import com.lorvoria.functional.data.immutable.Logged;
import com.lorvoria.functional.data.immutable.Optional;
import com.lorvoria.springchicken.lexicon.LexiconFactory;
import com.wintertree.ssce.Lexicon;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SpringChickenTest {
  private static final Charset UTF8 = Charset.forName("UTF-8");

  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private ZipFile zip;

  @Before public void makeZip() throws IOException {
    final File f = tmp.newFile("dict.zip");
    final ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f));
    // The blank line is skipped by the lexicon reader; "teh" is listed as correct here so the
    // tests can show the auto-correct list overriding it.
    put(out, "en.tlx", "hello\nhelp\nhelm\n\nyellow\nteh\n".getBytes(UTF8));
    // After the tab, 'a' marks an auto-change and 'c' a conditional change to the rest of the
    // line: "teh" becomes "the" and "alot" becomes "a lot".
    put(out, "correct.tlx", "teh\tathe\nalot\tca lot\n".getBytes(UTF8));
    final ByteArrayOutputStream gz = new ByteArrayOutputStream();
    final GZIPOutputStream g = new GZIPOutputStream(gz);
    g.write("zebra\n".getBytes(UTF8));
    g.close();
    // extra.clx holds gzip bytes, the form that a compressed lexicon reads.
    put(out, "extra.clx", gz.toByteArray());
    // The nested entry and the .txt entry are not loaded; checksWords shows that "inner" and
    // "readme" stay unknown.
    put(out, "folder/inner.tlx", "inner\n".getBytes(UTF8));
    put(out, "readme.txt", "readme\n".getBytes(UTF8));
    // "x" after the tab is not a change marker, and broken.clx is not gzip, so neither shows up
    // among the loaded lexicons.
    put(out, "broken.tlx", "word\tx\n".getBytes(UTF8));
    put(out, "broken.clx", "not gzip".getBytes(UTF8));
    out.close();
    zip = new ZipFile(f);
  }

  private static void put(final ZipOutputStream out, final String name, final byte[] data) throws IOException {
    out.putNextEntry(new ZipEntry(name));
    out.write(data);
    out.closeEntry();
  }

  private Speller speller(final boolean autoCorrect, final Properties properties) {
    // autoCorrect decides whether correct.tlx is loaded; "lorvoria" is the only custom word.
    final List<Lexicon> lexicons = LexiconFactory.lexesFromZip(zip, autoCorrect, UTF8).value();
    return SpringChickenFactory.springChicken(lexicons, properties, Arrays.asList("lorvoria"));
  }

  @Test public void loadsRootDictionariesWithOneLogLineEach() throws IOException {
    final Logged<List<Lexicon>> lexes = LexiconFactory.lexesFromZipF(true, UTF8).apply(zip);
    assertEquals(Arrays.asList("Loading dictionary file: correct.tlx", "Loading dictionary file: en.tlx",
        "Loading dictionary file: extra.clx"), lexes.log());
    assertEquals(3, lexes.value().size());
    final InputStream in = new ByteArrayInputStream("a\n".getBytes(UTF8));
    assertTrue(LexiconFactory.lex(in, "x.tlx", UTF8).isSome());
    // The ".txt" extension is not a lexicon type, so the result is none.
    assertTrue(LexiconFactory.lex(in, "x.txt", UTF8).isNone());
  }

  @Test public void autoCorrectDictionaryOnlyWhenAskedAndConsultedFirst() {
    assertEquals(Arrays.asList("Loading dictionary file: en.tlx", "Loading dictionary file: extra.clx"),
        LexiconFactory.lexesFromZip(zip, false, UTF8).log());
    // Without the auto-correct list, "teh" is found in en.tlx as correct; on the next line the
    // list is consulted first, so its change entry makes the word incorrect.
    assertTrue(speller(false, new Properties()).correct("teh"));
    assertFalse(speller(true, new Properties()).correct("teh"));
  }

  @Test public void ioFailureGivesNoLexiconsAndTheDumpedException() throws IOException {
    // Opens the same zip file, but every entry read throws, so loading yields an empty list with
    // the exception as its only log line.
    final ZipFile failing = new ZipFile(zip.getName()) {
      @Override public InputStream getInputStream(final ZipEntry entry) throws IOException {
        throw new IOException("disk gone");
      }
    };
    final Logged<List<Lexicon>> lexes = LexiconFactory.lexesFromZip(failing, true, UTF8);
    assertEquals(Collections.<Lexicon>emptyList(), lexes.value());
    assertEquals(1, lexes.log().size());
    assertTrue(lexes.log().get(0).startsWith("java.io.IOException: disk gone"));
    failing.close();
  }

  @Test public void checksWords() {
    final Speller s = speller(true, new Properties());
    assertTrue(s.correct("hello"));
    assertTrue(s.correct("zebra"));
    assertFalse(s.correct("helo"));
    assertFalse(s.correct("inner"));
    assertFalse(s.correct("readme"));
    // Matching is exact: the capitalised form is not accepted.
    assertFalse(s.correct("Hello"));
  }

  @Test public void suggestsNearestFirst() {
    // "help" and "helm" are one edit from "hel", while "hello" and "teh" are two; "yellow", four
    // edits away, is beyond the default depth of 2. Words at equal distance keep their lexicon
    // order.
    assertEquals(Arrays.asList("help", "helm", "hello", "teh"), speller(true, new Properties()).suggest("hel"));
  }

  @Test public void minSuggestDepthBoundsSuggestions() {
    final Properties p = new Properties();
    p.setProperty("MinSuggestDepth", "1");
    // A depth of 1 keeps only the two one-edit words.
    assertEquals(Arrays.asList("help", "helm"), speller(true, p).suggest("hel"));
  }

  @Test public void atMostSixteenSuggestions() {
    final Speller s = speller(true, new Properties());
    // Adds "aba" through "abz", 26 words that are each one edit from "ab", more than the 16
    // suggestions kept.
    for (char c = 'a'; c <= 'z'; c++)
      s.addWord("ab" + c);
    assertEquals(16, s.suggest("ab").size());
  }

  @Test public void customWordsAddAndRemove() {
    final Speller s = speller(true, new Properties());
    assertTrue(s.correct("lorvoria"));
    s.addWord("helo");
    assertTrue(s.correct("helo"));
    s.removeWord("lorvoria");
    assertFalse(s.correct("lorvoria"));
    // Removing a word that is not present raises no error.
    s.removeWord("absent");
  }

  @Test public void autoCorrectGivesTheReplacement() {
    final Speller s = speller(true, new Properties());
    assertEquals(Optional.some("the"), s.autoCorrect("teh"));
    assertEquals(Optional.some("a lot"), s.autoCorrect("alot"));
    assertEquals(Optional.<String>none(), s.autoCorrect("hello"));
    // "alot" has a conditional change entry, so it is not correct even though autoCorrect offers
    // "a lot".
    assertFalse(s.correct("alot"));
  }
}

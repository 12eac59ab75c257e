/*
 * Reads spelling dictionaries out of a zip file and returns them with a log of what was loaded.
 * Each entry goes through loadLexiconF, which picks a loader by file suffix and wraps each result
 * in a named Lexie. Entries that are nested, unsupported, unparseable or a skipped auto-correct
 * file drop out. The remaining lexicons are sorted in Lexie order, their logs are merged, and the
 * Lexie wrappers are stripped back to plain lexicons.
 */
package com.lorvoria.springchicken.lexicon;

import com.lorvoria.functional.closures.E;
import com.lorvoria.functional.closures.E2;
import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.data.immutable.Logged;
import com.lorvoria.functional.data.immutable.Optional;
import com.lorvoria.functional.dump.Dumpster;
import com.lorvoria.functional.operations.CatOptionals;
import com.lorvoria.river.Streams;
import com.lorvoria.springchicken.util.ZipUtils;
import com.wintertree.ssce.Lexicon;
import com.wintertree.ssce.LicenseKey;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LexiconFactory {

  static {
    LicenseKey.setKey(1791840857);
  }

  private LexiconFactory() {}

  /**
   * Curried form of lexesFromZip, for callers that map a function over zip files.
   */
  public static F<ZipFile, Logged<List<Lexicon>>> lexesFromZipF(final boolean loadAutoCorrect, final Charset inputCharset) {
    return new F<ZipFile, Logged<List<Lexicon>>>() {
      public Logged<List<Lexicon>> apply(final ZipFile zipFile) {
        return lexesFromZip(zipFile, loadAutoCorrect, inputCharset);
      }
    };
  }

  public static Logged<List<Lexicon>> lexesFromZip(final ZipFile zipFile, final boolean loadAutoCorrect, final Charset inputCharset) {
    try {
      // Read the pipeline inside out. It maps every entry to an optional logged Lexie, drops the
      // empty ones, sorts by Lexie order, combines the per-entry logs around one list, and then
      // extracts each Lexicon.
      return Logged.fmapLoggedList(Lexie.getLexiconF, Logged.sequenceLogged(Logged.sortLogged(CatOptionals.catOptionalsList(ZipUtils.mapZipEntry(loadLexiconF(loadAutoCorrect, inputCharset), zipFile)))));
    } catch (IOException e) {
      // An IOException on any entry abandons the whole zip. The result is an empty list whose log
      // carries the dumped exception.
      return Logged.loggedStrict(Collections.<Lexicon>emptyList(), Dumpster.dumpThrowable(e));
    }
  }

  private static E2<ZipFile,ZipEntry,Optional<Logged<Lexie>>,IOException> loadLexiconF(final boolean loadAutoCorrect, final Charset inputCharset) {
    return new E2<ZipFile,ZipEntry,Optional<Logged<Lexie>>,IOException>() {
      public Optional<Logged<Lexie>> apply(final ZipFile zipFile, final ZipEntry zipEntry) throws IOException {
        final String name = zipEntry.getName();
        final Optional<Lexicon> none = Optional.none();
        // There are three cases. Entries inside a folder give none, correct.tlx at the root loads
        // only when loadAutoCorrect is true, and any other root entry loads. For example,
        // dicts/a.tlx is skipped, and Correct.tlx with loadAutoCorrect false gives none.
        final Optional<Lexicon> lex =
          shouldLoadDictionaryFile(name) ?
            IsAutoCorrect.isAutoCorrect(name) ?
              loadAutoCorrect ?
                lex(zipFile, zipEntry, name, inputCharset) :
                none :
              lex(zipFile, zipEntry, name, inputCharset) :
          none;
        // Only loaded lexicons get a log line, so skipped entries leave no trace in the log.
        return lex.map(lexicise(name));
      }
    };
  }

  private static F<Lexicon, Logged<Lexie>> lexicise(final String name) {
    return new F<Lexicon, Logged<Lexie>>() {
      public Logged<Lexie> apply(final Lexicon lexicon) {
        return Logged.loggedStrict(new Lexie(name, lexicon), "Loading dictionary file: " + name);
      }
    };
  }

  private static Optional<Lexicon> lex(final ZipFile zipFile, final ZipEntry entry, final String name, final Charset inputCharset) throws IOException {
    final InputStream inputStream = zipFile.getInputStream(entry);
    try {
      return lex(inputStream, name, inputCharset);
    } finally {
      // The entry stream is closed even when parsing throws.
      inputStream.close();
    }
  }

  private static InputStream transcodeStreamStrict(final InputStream inputStream, final Charset inputCharset, final Charset outputCharset) throws IOException {
    // Reads the whole entry into memory as a string decoded with inputCharset. The result is a
    // fresh in-memory stream encoded in outputCharset.
    final String string = Streams.streamToStringAndCloseOrDie(inputStream, inputCharset);
    return new ByteArrayInputStream(string.getBytes(outputCharset.name()));
  }

  // Only entries at the root of the zip are dictionary files.
  private static boolean shouldLoadDictionaryFile(final String name) {
    return name.indexOf('/') < 0;
  }

  public static Optional<Lexicon> lex(final InputStream is, final String name, final Charset inputCharset) throws IOException {
    // Chooses the loader by suffix alone. Names ending in clx load as compressed, names ending in
    // tlx load as text, and anything else yields none without reading the stream.
    return name.endsWith("clx") ? compressedLex(is) :
           name.endsWith("tlx") ? textLex(is, inputCharset)
                                : Optional.<Lexicon>none();
  }

  private static Optional<Lexicon> compressedLex(final InputStream is) { return lexx(is, LexiconFs.compressedLexiconF); }

  private static Optional<Lexicon> textLex(final InputStream inputStream, final Charset inputCharset) throws IOException {
    // Text dictionaries are re-encoded from inputCharset into the platform default charset before
    // StreamTextLexicon parses them.
    final InputStream is = transcodeStreamStrict(inputStream, inputCharset, Charset.defaultCharset());
    return lexx(is, LexiconFs.streamTextLexiconF);
  }

  private static Optional<Lexicon> lexx(final InputStream is, final E<InputStream, Lexicon, Exception> f) {
    try {
      // Any exception while building the lexicon becomes none, so one bad entry is dropped rather
      // than failing the whole zip.
      return Optional.some(f.apply(new BufferedInputStream(is)));
    } catch (Exception e) {
      return Optional.none();
    }
  }
}

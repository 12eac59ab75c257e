/*
 * Wraps the library's compressed and text lexicon constructors as function values. LexiconFactory
 * picks one by file type and calls it through lexx, where any exception it throws becomes none.
 */
package com.lorvoria.springchicken.lexicon;

import com.lorvoria.functional.closures.E;
import com.wintertree.ssce.CompressedLexicon;
import com.wintertree.ssce.Lexicon;
import com.wintertree.ssce.StreamTextLexicon;

import java.io.InputStream;

public class LexiconFs {

  private LexiconFs() {}

  public static E<InputStream, Lexicon, Exception> compressedLexiconF = new E<InputStream, Lexicon, Exception>() {
    @Override public Lexicon apply(final InputStream inputStream) throws Exception {
      return new CompressedLexicon(inputStream);
    }
  };

  public static E<InputStream, Lexicon, Exception> streamTextLexiconF = new E<InputStream, Lexicon, Exception>() {
    @Override public Lexicon apply(final InputStream inputStream) throws Exception {
      return new StreamTextLexicon(inputStream);
    }
  };
}

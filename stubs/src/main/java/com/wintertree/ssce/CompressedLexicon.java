/*
 * Stand-in for the commercial spelling engine com.wintertree.ssce, written from this project's calls.
 */
package com.wintertree.ssce;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * A text lexicon (see StreamTextLexicon) compressed with gzip; a stream that is not gzip throws.
 */
public class CompressedLexicon extends StreamTextLexicon {
  public CompressedLexicon(final InputStream in) throws IOException {
    super(new GZIPInputStream(in));
  }
}

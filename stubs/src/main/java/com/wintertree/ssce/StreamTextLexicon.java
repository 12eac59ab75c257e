/*
 * Stand-in for the commercial spelling engine com.wintertree.ssce, written from this project's calls.
 */
package com.wintertree.ssce;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * A text lexicon read in the platform default charset, one entry a line: "word" for a correctly
 * spelled word, "word\ta<replacement>" for an auto-change and "word\tc<replacement>" for a
 * conditional change. Blank lines are skipped; any other line is an error.
 */
public class StreamTextLexicon extends MemTextLexicon {
  public StreamTextLexicon(final InputStream in) throws IOException {
    final BufferedReader reader = new BufferedReader(new InputStreamReader(in));
    String line;
    while ((line = reader.readLine()) != null) {
      if (line.trim().isEmpty())
        continue;
      final int tab = line.indexOf('\t');
      if (tab < 0)
        addWord(line);
      else if (line.length() > tab + 1 && "ac".indexOf(line.charAt(tab + 1)) >= 0)
        addEntry(line.substring(0, tab), line.substring(tab + 1));
      else
        throw new IOException("Not a lexicon entry: " + line);
    }
  }
}

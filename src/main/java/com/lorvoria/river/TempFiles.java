/*
 * Creates temporary files and folders in the system temp directory, each scheduled for deletion at
 * JVM exit, in a Loptional form and an OrDie form that throws.
 */
package com.lorvoria.river;

import com.lorvoria.functional.data.immutable.Loptional;

import java.io.File;
import java.io.IOException;

import static com.lorvoria.functional.data.immutable.Loptional.loggedNone;
import static com.lorvoria.functional.data.immutable.Loptional.loggedSome;
import static com.lorvoria.functional.dump.Dumpster.dumpThrowable;

public class TempFiles {
  /**
   * Serves as both prefix and suffix; File.createTempFile needs a prefix of at least three
   * characters and appends the suffix verbatim, giving names like tmp123tmp.
   */
  static final String TMP = "tmp";

  private TempFiles() {}

  public static Loptional<File> createTempFile() {
    return createTempFile(TMP, TMP);
  }

  public static Loptional<File> createTempFile(
      final String tempFileName, final String tempExtension) {
    try {
      return loggedSome(createTempFileOrDie(tempFileName, tempExtension));
    } catch (final IOException e) {
      return loggedNone(dumpThrowable(e));
    }
  }

  public static File createTempFileOrDie() throws IOException {
    final File file = File.createTempFile(TMP, TMP);
    file.deleteOnExit();
    return file;
  }

  public static File createTempFileOrDie(
      final String tempFileName, final String tempExtension) throws IOException {
    final File file = File.createTempFile(tempFileName, tempExtension);
    file.deleteOnExit();
    return file;
  }

// folder

  public static Loptional<File> createTempFolder() {
    try {
      return loggedSome(createTempFolderOrDie());
    } catch(final IOException e) {
      return loggedNone(dumpThrowable(e));
    }
  }

  public static File createTempFolderOrDie() throws IOException {
    // A unique name is reserved by creating a file, which is then deleted so a directory can take
    // its path.
    final File f = File.createTempFile(TMP, TMP);
    if (!f.delete()) throw new IOException("Could not delete temp file used to create temp folder.");
    if (!f.mkdirs()) throw new IOException("Could not make temp folder.");
    // At exit a directory is removed only if it is empty by then.
    f.deleteOnExit();
    return f;
  }
}

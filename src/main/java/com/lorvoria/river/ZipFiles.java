package com.lorvoria.river;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.closures.F2;
import com.lorvoria.functional.data.immutable.Loptional;
import com.lorvoria.functional.data.immutable.Optional;
import com.lorvoria.functional.dump.Dumpster;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipFiles {

  /**
   * Static helpers only; not meant to be instantiated.
   */
  private ZipFiles() {
  }

  /**
   * Return the first zip entry that ends with the specified string.
   *
   * @param zipFile The zip file.
   * @param endsWith The string that the zip entry name ends with.
   * @return The zip entry.
   */
  public static Optional<ZipEntry> firstZipEntryEndingWith(final ZipFile zipFile, final String endsWith) {
    return ZipFiles.zipFirst(zipFile, zipEntryNameEndsWith(endsWith));
  }

  /**
   * A function of [zipFile, zipEntry] to a Boolean that returns true if the zip entry name ends with the specified string.
   *
   * @param endsWith The string that the zip entry name ends with.
   * @return A function of [zipFile, zipEntry] to a Boolean that returns true if the zip entry name ends with the specified string.
   */
  public static F2<ZipFile, ZipEntry, Boolean> zipEntryNameEndsWith(final String endsWith) {
    return new F2<ZipFile, ZipEntry, Boolean>() {
      public Boolean apply(final ZipFile zipFile, final ZipEntry zipEntry) {
        // Matching is case-sensitive and purely on the full entry name, so "dir/a.xml" matches
        // "a.xml"; an empty suffix matches every entry.
        return zipEntry.getName().endsWith(endsWith);
      }
    };
  }

  /**
   * Return the first zip entry that matches the specified predicate.
   *
   * @param zipFile the zip file.
   * @param matching the predicate.
   * @return The first zip entry that matches the specified predicate.
   */
  public static Optional<ZipEntry> zipFirst(final ZipFile zipFile, final F2<ZipFile, ZipEntry, Boolean> matching) {
    // Entries are tested in the zip's own order and the first match wins, so duplicate suffixes
    // resolve to the earlier entry. Collections.list copies every entry before testing, even when
    // the first one matches.
    for (final ZipEntry zipEntry : Collections.list(zipFile.entries()))
      if (matching.apply(zipFile, zipEntry))
        return Optional.some(zipEntry);
    return Optional.none();
  }

  /**
   * Open an InputStream to the specified ZipEntry.
   *
   * @param zipFile The ZipFile that contains the entry.
   * @param zipEntry The entry to open a stream to.
   * @return An InputStream to the specified ZipEntry.
   */
  public static Loptional<InputStream> zipEntryToStream(final ZipFile zipFile, final ZipEntry zipEntry) {
    try {
      return Loptional.loggedSome(zipFile.getInputStream(zipEntry));
    } catch (IOException e) {
      // A failed open keeps the entry name and full throwable dump in the log instead of raising
      // the IOException.
      return Loptional.loggedNone("Error extracting file from zip: " + zipEntry.getName() + "\n" + Dumpster.dumpThrowable(e));
    }
  }

  /**
   * Open an InputStream to the specified ZipEntry name.
   *
   * @param zipFile The ZipFile that contains the entry.
   * @param zipEntryName The name of the entry.
   * @return An InputStream to the specified ZipEntry.
   */
  public static Loptional<InputStream> zipEntryToStream(final ZipFile zipFile, final String zipEntryName) {
    // A missing entry short-circuits here, so no stream is opened and the lookup's log is what the
    // caller sees.
    return zipEntry(zipFile, zipEntryName).bind(new F<ZipEntry, Loptional<InputStream>>() {
      public Loptional<InputStream> apply(final ZipEntry zipEntry) {
        return zipEntryToStream(zipFile, zipEntry);
      }
    });
  }

  /**
   * Create a temp file from a zip entry inside a zip file.
   *
   * @param zipFile The zip file.
   * @param zipEntry The zip entry.
   * @return The temp file.
   */
  public static Loptional<File> zipEntryToTempFile(final ZipFile zipFile, final ZipEntry zipEntry) {
    // The stream is opened from the live zipFile, so the zip must stay open until the temp file is
    // written; the entry name only labels the log line.
    return zipEntryToStream(zipFile, zipEntry).bind(stof(zipEntry.getName()));
  }

  /**
   * Create a temp file from a zip entry name inside a zip file.
   *
   * @param zipFile The zip file.
   * @param zipEntryName The zip entry name.
   * @return The temp file.
   */
  public static Loptional<File> zipEntryToTempFile(final ZipFile zipFile, final String zipEntryName) {
    return zipEntryToStream(zipFile, zipEntryName).bind(stof(zipEntryName));
  }

  private static F<InputStream, Loptional<File>> stof(final String name) {
    return new F<InputStream, Loptional<File>>() {
      public Loptional<File> apply(final InputStream is) {
        // Only a successful copy adds the extraction log line; the helper is relied on to close
        // the stream, whether or not the copy succeeds.
        return Streams.streamToTempFileAndClose(is).appendLogIfSome(new F<File, String>() {
          public String apply(final File f) {
            return "Extracted zip entry: " + name + " to temp file: " + f.getAbsolutePath();
          }
        });
      }
    };
  }

  /**
   * Return a ZipFile for a file.
   *
   * @param f The file to create a ZipFile for.
   * @return a ZipFile for a file.
   */
  public static Loptional<ZipFile> zipFile(final File f) {
    try {
      // Callers own the returned ZipFile and must close it; withZipFile closes it for them.
      return Loptional.loggedSome(new ZipFile(f));
    } catch (IOException e) {
      return Loptional.loggedThrowable(e);
    }
  }

  /**
   * A function that creates a ZipFile for a file.
   */
  public static final F<File, Loptional<ZipFile>> zipFileF = new F<File, Loptional<ZipFile>>() {
    public Loptional<ZipFile> apply(final File file) {
      return zipFile(file);
    }
  };

  /**
   * Return a ZipEntry for a name in a zipFile.
   *
   * @param zipFile The ZipFile.
   * @param entryName The name of the entry.
   * @return The ZipEntry.
   */
  public static Loptional<ZipEntry> zipEntry(final ZipFile zipFile, final String entryName) {
    try {
      // getEntry returns null for a name that is absent, which becomes a logged none rather than
      // an error; other exceptions, such as a closed zip, are logged as failures.
      return Loptional.loggedFromNullable(zipFile.getEntry(entryName));
    } catch (Exception e) {
      return Loptional.loggedThrowable(e);
    }
  }

  /**
   * Execute a function with a temporary ZipFile from a file.
   *
   * @param f The file to open as a temporary ZipFile.
   * @param k The function to execute with a temporary ZipFile instance.
   * @return The result of executing k with the temporary ZipFile instance.
   */
  public static <T> Loptional<T> withZipFile(final File f, final F<ZipFile, Loptional<T>> k) {
    // The ZipFile is closed in finally once k returns, so k must not hand back streams or entries
    // that read from it; an open or close failure, or any exception from k, becomes a logged
    // failure instead of propagating.
    try {
      ZipFile zipFile = new ZipFile(f);
      try {
        return k.apply(zipFile);
      } finally {
        zipFile.close();
      }
    } catch (Exception e) {
      return Loptional.loggedThrowable(e);
    }
  }

}

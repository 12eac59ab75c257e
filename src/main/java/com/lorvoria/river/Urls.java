/*
 * Fetches URL content through URL.openStream and saves it to a temp file, a given file, a path
 * inside a folder, or a fresh temp folder, each with a Loptional form and an OrDie form. Each
 * download opens the stream and hands it to a Streams function that copies and closes it. Folder
 * targets come from the URL's path and query via downloadNameWithin, which also creates the needed
 * subfolders. The file also parses URL strings and resolves them against a base.
 */
package com.lorvoria.river;

import com.lorvoria.functional.closures.Effect1;
import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.data.immutable.Loptional;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import static com.lorvoria.functional.dump.Dumpster.dumpThrowable;
import static com.lorvoria.river.Streams.streamToFileAndClose;
import static com.lorvoria.river.Streams.streamToFileAndCloseOrDie;
import static com.lorvoria.river.Streams.streamToTempFileAndClose;
import static com.lorvoria.river.Streams.streamToTempFileAndCloseOrDie;
import static com.lorvoria.river.TempFiles.createTempFolder;
import static com.lorvoria.river.TempFiles.createTempFolderOrDie;

/**
 * URL functions abstracting away some of Java's pitfalls.
 */
public class Urls {

  private Urls() {}

// download to temp file/dir

  public static Loptional<File> downloadToTempFile(final URL url) {
    return openStream(url).bind(new F<InputStream, Loptional<File>>() {
      public Loptional<File> apply(final InputStream inputStream) {
        return streamToTempFileAndClose(inputStream);
      }
    });
  }

// download to location

  public static Loptional<File> downloadToFile(final URL url, final File file) {
    return openStream(url).bind(new F<InputStream, Loptional<File>>() {
      public Loptional<File> apply(final InputStream inputStream) {
        return streamToFileAndClose(inputStream, file);
      }
    });
  }

  public static Loptional<File> downloadToFolder(final URL url, final File folder) {
    final File file;
    try {
      // The target is named and its subfolders created before the URL is opened, so a location
      // outside folder fails with no connection made, while a failed download can leave those
      // subfolders behind.
      file = downloadNameWithin(folder, url);
    } catch (IOException e) {
      return Loptional.loggedThrowable(e);
    }
    return downloadToFile(url, file);
  }

// download to temporary location

  public static Loptional<File> downloadToTempFolder(final URL url) {
    final Loptional<File> f = createTempFolder().bind(new F<File, Loptional<File>>() {
      public Loptional<File> apply(final File folder) {
        return downloadToFolder(url, folder);
      }
    });
    // Only the file is marked here; exit-time deletions run in reverse order of registration, so
    // the file goes before its temp folder, which can then be removed if nothing else is left in
    // it.
    f.forEach(new Effect1<File>() {
      public void perform(final File file) {
        file.deleteOnExit();
      }
    });
    return f;
  }

// open a stream

  public static Loptional<InputStream> openStream(final URL url) {
    try {
      return Loptional.loggedSome(openStreamOrDie(url));
    } catch (IOException e) {
      return Loptional.loggedNone(dumpThrowable(e));
    }
  }

// throwing versions

// download to temp

  public static File downloadToTempFileOrDie(final URL url) throws IOException {
    return streamToTempFileAndCloseOrDie(openStreamOrDie(url));
  }

// download to location

  public static File downloadToFileOrDie(final URL url, final File file) throws IOException {
    return streamToFileAndCloseOrDie(openStreamOrDie(url), file);
  }

  public static File downloadToFolderOrDie(final URL url, final File folder) throws IOException {
    return downloadToFileOrDie(url, downloadNameWithin(folder, url));
  }

// download to temp

  @SuppressWarnings({"ResultOfMethodCallIgnored"})
  public static File downloadToTempFolderOrDie(final URL url) throws IOException {
    // The temp folder is created as an argument, before any connection is made.
    final File f = downloadToFolderOrDie(url, createTempFolderOrDie());
    f.deleteOnExit();
    return f;
  }

  public static InputStream openStreamOrDie(final URL url) throws IOException {
    // The returned stream is open and owned by the caller, who must close it.
    return url.openStream();
  }

  /* Miscellaneous functions */
  public static final F<String, Loptional<URL>> stringToUrlF = new F<String, Loptional<URL>>() {
    public Loptional<URL> apply(final String s) {
      return stringToUrl(s);
    }
  };

  public static Loptional<URL> stringToUrl(final String s) {
    try {
      return Loptional.loggedSome(stringToUrlOrDie(s));
    } catch (Exception e) {
      return Loptional.loggedThrowable(e);
    }
  }

  public static URL stringToUrlOrDie(final String s) throws MalformedURLException, SecurityException {
    return new URL(s);
  }

  public static Loptional<URL> combineStringURL(String base, String rel){
    try {
      return Loptional.loggedSome(new URL(stringToUrlOrDie(base),rel));
    } catch(MalformedURLException mfe){
      return Loptional.loggedThrowable(mfe);
    }
  }

  private static File downloadName(final File folder, final URL url) {
    return new File(folder, url.getFile());
  }

  @SuppressWarnings({"ResultOfMethodCallIgnored"})
  private static File downloadNameWithin(final File folder, final URL url) throws IOException {
    final File file = downloadName(folder, url);
    final File base = folder.getCanonicalFile();
    // Walks canonical ancestors so ".." segments or symlinks cannot place the file outside folder;
    // the folder itself as the target is rejected. Once inside, the URL's subfolders are created.
    for (File p = file.getCanonicalFile().getParentFile(); p != null; p = p.getParentFile()) {
      if (p.equals(base)) {
        // The mkdirs result is ignored; if it fails, the error appears later when the target file
        // cannot be opened.
        file.getParentFile().mkdirs();
        return file;
      }
    }
    throw new IOException("Download location is outside folder: " + file);
  }

}

package com.lorvoria.river;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.data.immutable.Loptional;
import com.lorvoria.functional.data.immutable.Unit;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import static com.lorvoria.functional.data.immutable.Loptional.loggedSome;
import static com.lorvoria.functional.data.immutable.Loptional.loggedThrowable;
import static com.lorvoria.functional.data.immutable.Unit.unit;
import static com.lorvoria.river.Streams.streamToStringAndCloseOrDie;

/**
 * File functions.
 */
public class Files {
  private Files() {}

  public static Loptional<String> canonicalPath(File f) {
    try {
      return loggedSome(f.getCanonicalPath());
    } catch (IOException e) {
      return Loptional.loggedThrowable(e);
    }
  }

  /**
   * Copy a file
   *
   * @param source File to copy
   * @param destination Destination to copy to
   * @throws IOException Any IO errors occurred
   */
  public static void copy(File source, File destination) throws IOException {
    BufferedInputStream sourceInput = new BufferedInputStream(new FileInputStream(source));
    try {
      BufferedOutputStream destOutput = new BufferedOutputStream(new FileOutputStream(destination));
      try {
        byte[] buffer = new byte[1024];
        int bufLen;
        // Stops on a read of 0 as well as -1; an empty source yields an empty destination.
        while ( (bufLen = sourceInput.read(buffer)) > 0) {
          destOutput.write(buffer, 0, bufLen);
        }
      } finally {
        // The output is closed before the input, and each stream is closed even if the copy or the
        // inner open throws.
        destOutput.close();
      }
    } finally {
      sourceInput.close();
    }
  }

  /**
   * Read byte data from a file
   *
   * @param f File to read from
   * @return The characters from the file or error
   */
  public static Loptional<String> fileToString(File f) {
    try {
      return loggedSome(fileToStringOrDie(f));
    } catch (IOException e) {
      return loggedThrowable(e);
    }
  }

  /**
   * Read byte data from a file
   *
   * @param f File to read from
   * @return The characters from the file
   * @throws IOException on failure.
   */
  public static String fileToStringOrDie(File f) throws IOException {
    // Decoded with the river default charset, and the stream is closed by the callee.
    final FileInputStream in = new FileInputStream(f);
    return streamToStringAndCloseOrDie(in);
  }

  public static F<File, Loptional<URL>> fileToUrlF = new F<File, Loptional<URL>>() {
    public Loptional<URL> apply(File file) {
      return fileToUrl(file);
    }
  };

  public static Loptional<URL> fileToUrl(File file) {
    // A null file becomes a logged none rather than a NullPointerException.
    return file == null
        ? Loptional.<URL>loggedNone("File was null")
        : toUrl(file);
  }

  private static Loptional<URL> toUrl(File file) {
    try {
      return Loptional.loggedSome(file.toURI().toURL());
    } catch(MalformedURLException e) {
      return Loptional.loggedThrowable(e);
    }
  }

  public static F<String, File> fileF = new F<String, File>() {
    public File apply(String s) {
      return new File(s);
    }
  };

  /**
   * Returns a file's file extension.
   */
  public static String fileExtension(File f) {
    return fileExtension(f.getName());
  }

  public static String fileExtension(String name) {
    // Only the last dot counts, so "a.tar.gz" gives "gz" and a name ending in a dot gives "".
    final int i = name.lastIndexOf('.');
    return i == -1
        ? ""
        : name.substring(i + 1);
  }

  /**
   * Returns the file name minus the extension.
   */
  public static String dropFileExtension(File f) {
    return dropFileExtension(f.getName());
  }

  public static String dropFileExtension(String filename) {
    final int index = filename.lastIndexOf('.');
    // "a.tar.gz" gives "a.tar"; a name with no dot is returned unchanged, and ".profile" gives "".
    return index > -1 ?  filename.substring(0, index) : filename;
  }

  /**
   * @return The given file's content split into lines.
   */
  public static Loptional<List<String>> fileToLines(File f) {
    try { return loggedSome(fileToLinesOrDie(f)); }
    catch (Exception e) { return loggedThrowable(e); }
  }

  /**
   * Split file content into lines
   */
  public static List<String> fileToLinesOrDie(File f) throws IOException {
    List<String> lines = new LinkedList<String>();
    // FileReader decodes with the platform charset, not the river default.
    final BufferedReader reader = new BufferedReader(new FileReader(f));
    try {
      String s;
      // Line terminators are stripped; an empty file yields an empty list.
      while ((s = reader.readLine()) != null)
        lines.add(s);
    } finally {
      reader.close();
    }
    return lines;
  }

  /**
   * Append a \n line to the end of the file.
   */
  public static Loptional<Unit> appendLine(File f, String line) {
    try {appendLineOrDie(f, line);
      return loggedSome(unit);}
    catch(Exception e) {return loggedThrowable(e);}
  }

  public static void appendLineOrDie(File f, String line) throws IOException {
    // Opens in append mode, so existing content is kept and the file is created if absent.
    final FileWriter writer = new FileWriter(f, true);
    try {
      writer.write(line);
      // A lone '\n' is written regardless of platform line separator.
      writer.write('\n');
      writer.flush();
    } finally {
      writer.close();
    }
  }

  /**
   * Delete the given file.
   * @param f The file to delete.
   * @return A value indicating there were no errors or a collection of error messages.
   */
  public static Loptional<Unit> delete(File f) {
    return f.delete()
        ? loggedSome(unit)
        : Loptional.<Unit>loggedNone("Failed to delete: " + f);
  }

  /**
   * Delete the given file.
   * @param f The file to delete.
   * @throws IOException on failure.
   */
  public static void deleteOrDie(File f) throws IOException {
    if(!f.delete()) throw new IOException("Failed to delete: " + f);
  }

  /**
   * Send the given collection of lines to a file.
   */
  public static Loptional<Unit> linesToFile(File f, Collection<String> lines) {
    try {
      linesToFileOrDie(f, lines);
      return Loptional.loggedSome(unit);
    } catch (IOException e) {
      return Loptional.loggedThrowable(e);
    }
  }

  public static void linesToFileOrDie(File f, Collection<String> lines) throws IOException {
    // Truncates any existing file; every line, including the last, gets a trailing '\n'.
    BufferedWriter writer = new BufferedWriter(new FileWriter(f));
    try {
      for (String line : lines) {
        writer.write(line);
        writer.write('\n');
      }
      writer.flush();
    } finally {
      writer.close();
    }
  }
}

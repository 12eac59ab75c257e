/*
 * Tests the Files helpers for writing, appending, reading, copying, deleting and naming files
 * inside a temporary folder. Each operation has a Loptional form that reports failure as a logged
 * none and an OrDie form that throws an IOException with the same message. The tests chain writes
 * and reads on one file, then check edge cases: empty line lists, extensions with several or
 * leading dots, missing files and paths under missing directories.
 */
package com.lorvoria.river;

import com.lorvoria.functional.data.immutable.Loptional;
import com.lorvoria.functional.data.immutable.Unit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class FilesTest {
  /**
   * TemporaryFolder gives each test a fresh directory and removes it afterwards.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test public void filesJob() throws IOException {
    final File f = new File(tmp.getRoot(), "notes.txt");
    assertTrue(Files.linesToFile(f, Arrays.asList("one", "two")).isSome());
    assertTrue(Files.appendLine(f, "three").isSome());
    // Each written line ends with "\n", and appendLine adds after the existing text, giving three
    // terminated lines.
    assertEquals("one\ntwo\nthree\n", Files.fileToString(f).someOrDie());
    assertEquals(Arrays.asList("one", "two", "three"), Files.fileToLines(f).someOrDie());
    final File copy = new File(tmp.getRoot(), "copy.txt");
    Files.copy(f, copy);
    assertEquals("one\ntwo\nthree\n", Files.fileToStringOrDie(copy));
    assertEquals(f.toURI().toURL(), Files.fileToUrl(f).someOrDie());
    assertEquals(f.getCanonicalPath(), Files.canonicalPath(f).someOrDie());
    // Only the file name is used: "notes.txt" gives extension "txt" and stem "notes".
    assertEquals("txt", Files.fileExtension(f));
    assertEquals("notes", Files.dropFileExtension(f));
    assertTrue(Files.delete(copy).isSome());
    assertFalse(copy.exists());
    Files.deleteOrDie(f);
    assertFalse(f.exists());
  }

  @Test public void writingKeepsAndReplacesLines() throws IOException {
    final File f = tmp.newFile("lines.txt");
    Files.linesToFileOrDie(f, Arrays.asList("old"));
    Files.appendLineOrDie(f, "kept");
    assertEquals(Arrays.asList("old", "kept"), Files.fileToLinesOrDie(f));
    Files.linesToFileOrDie(f, Arrays.asList("new"));
    assertEquals(Arrays.asList("new"), Files.fileToLinesOrDie(f));
    // Writing an empty list leaves the file empty, and reading it back gives no lines.
    Files.linesToFileOrDie(f, Arrays.<String>asList());
    assertEquals(Arrays.<String>asList(), Files.fileToLinesOrDie(f));
  }

  @Test public void extensions() {
    // Only the last dot splits, so "a.tar.gz" keeps "a.tar"; a name with no dot has an empty
    // extension; for ".profile" the leading dot also splits, so the whole rest is the extension
    // and the stem is empty.
    assertEquals("gz", Files.fileExtension("a.tar.gz"));
    assertEquals("a.tar", Files.dropFileExtension("a.tar.gz"));
    assertEquals("", Files.fileExtension("noext"));
    assertEquals("noext", Files.dropFileExtension("noext"));
    assertEquals("profile", Files.fileExtension(".profile"));
    assertEquals("", Files.dropFileExtension(".profile"));
  }

  @Test public void failuresGiveLoggedNonesOrThrow() {
    final File missing = new File(tmp.getRoot(), "missing.txt");
    final Loptional<String> read = Files.fileToString(missing);
    assertTrue(read.isNone());
    // The log entry for a missing file starts with the exception class name.
    assertTrue(read.log().get(0).startsWith("java.io.FileNotFoundException"));
    assertTrue(Files.fileToLines(missing).isNone());
    final Loptional<Unit> deleted = Files.delete(missing);
    assertEquals(Arrays.asList("Failed to delete: " + missing), deleted.log());
    assertEquals(Loptional.loggedNone("File was null"), Files.fileToUrl(null));
    // A path under a directory that does not exist cannot be written, and both writers report none
    // instead of throwing.
    assertTrue(Files.appendLine(new File(missing, "child"), "x").isNone());
    assertTrue(Files.linesToFile(new File(missing, "child"), Arrays.asList("x")).isNone());
    try {
      // The OrDie form throws an IOException carrying the same text the Loptional form logs.
      Files.deleteOrDie(missing);
      fail();
    } catch (IOException e) {
      assertEquals("Failed to delete: " + missing, e.getMessage());
    }
    try {
      Files.fileToStringOrDie(missing);
      fail();
    } catch (IOException e) {
      assertTrue(e.getMessage().contains("missing.txt"));
    }
  }
}

/*
 * Writes a zip with three entries before each test, "dir/a.xml", "b.xml" and "c.txt", each holding
 * "content of " plus its name. Tests check entry lookup by name or suffix, streaming an entry, and
 * extraction to temp files with a log line. They also check withZipFile, which opens the archive,
 * applies a function and returns its logged result; exceptions and unreadable archives come back
 * as logged nones.
 */
package com.lorvoria.river;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.data.immutable.Loptional;
import com.lorvoria.functional.data.immutable.Optional;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ZipFilesTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private File zip;

  @Before public void makeZip() throws IOException {
    zip = tmp.newFile("z.zip");
    final ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
    // Write order matters: the lookup by ".xml" suffix is expected to return "dir/a.xml", the
    // first of the two xml entries.
    for (String name : new String[] {"dir/a.xml", "b.xml", "c.txt"}) {
      out.putNextEntry(new ZipEntry(name));
      out.write(("content of " + name).getBytes("UTF-8"));
      out.closeEntry();
    }
    out.close();
  }

  @Test public void zipFilesJob() throws IOException {
    final ZipFile zipFile = ZipFiles.zipFileF.apply(zip).someOrDie();
    assertEquals("dir/a.xml", ZipFiles.firstZipEntryEndingWith(zipFile, ".xml").someOrDie().getName());
    final ZipEntry c = ZipFiles.zipEntry(zipFile, "c.txt").someOrDie();
    final InputStream in = ZipFiles.zipEntryToStream(zipFile, "c.txt").someOrDie();
    assertEquals("content of c.txt", Streams.streamToStringAndCloseOrDie(in));
    final Loptional<File> temp = ZipFiles.zipEntryToTempFile(zipFile, c);
    assertEquals("content of c.txt", Files.fileToStringOrDie(temp.someOrDie()));
    // The success log line names both the entry and the absolute path of the temp file.
    assertEquals("Extracted zip entry: c.txt to temp file: " + temp.someOrDie().getAbsolutePath(), temp.log().get(0));
    assertEquals("content of b.xml", Files.fileToStringOrDie(ZipFiles.zipEntryToTempFile(zipFile, "b.xml").someOrDie()));
    zipFile.close();
    // Three entries were written, so the function sees size 3 and the result equals loggedSome(3).
    assertEquals(Loptional.loggedSome(3), ZipFiles.withZipFile(zip, new F<ZipFile, Loptional<Integer>>() {
      public Loptional<Integer> apply(ZipFile z) {
        return Loptional.loggedSome(z.size());
      }
    }));
  }

  @Test public void missingEntriesAndFailuresAreLoggedNones() throws IOException {
    final ZipFile zipFile = new ZipFile(zip);
    // An absent entry gives a plain none, not an exception.
    assertEquals(Optional.<ZipEntry>none(), ZipFiles.firstZipEntryEndingWith(zipFile, ".json"));
    assertTrue(ZipFiles.zipEntryToStream(zipFile, "nothing").isNone());
    assertTrue(ZipFiles.zipEntryToTempFile(zipFile, "nothing").isNone());
    zipFile.close();
    final Loptional<Integer> failed = ZipFiles.withZipFile(zip, new F<ZipFile, Loptional<Integer>>() {
      public Loptional<Integer> apply(ZipFile z) {
        // An exception thrown inside the function comes back as a none whose first log line starts
        // with the exception's text.
        throw new IllegalStateException("inside");
      }
    });
    assertTrue(failed.isNone());
    assertTrue(failed.log().get(0).startsWith("java.lang.IllegalStateException: inside"));
    assertTrue(ZipFiles.zipFile(new File(tmp.getRoot(), "none.zip")).isNone());
    // An empty file is not a zip archive, so the result is none even though the function returns a
    // some.
    assertTrue(ZipFiles.withZipFile(tmp.newFile("empty.txt"), new F<ZipFile, Loptional<Integer>>() {
      public Loptional<Integer> apply(ZipFile z) {
        return Loptional.loggedSome(0);
      }
    }).isNone());
  }
}

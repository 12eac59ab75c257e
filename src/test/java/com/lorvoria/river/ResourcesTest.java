/*
 * Tests the Resources helpers by loading sample.txt next to this test class on the classpath, as a
 * URL, stream, string, bytes, a given file, a temp file or a file in a folder. A relative name is
 * resolved against the class's package, and a name with a leading slash from the classpath root.
 * Loptional forms report a missing resource as a logged none, while OrDie forms throw a
 * FileNotFoundException with the same message.
 */
package com.lorvoria.river;

import com.lorvoria.functional.data.immutable.Loptional;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ResourcesTest {
  /**
   * Expected content of sample.txt; the accented letter makes the UTF-8 decoding matter.
   */
  private static final String SAMPLE = "café river\nsecond line\n";
  private static final Charset UTF8 = Charset.forName("UTF-8");

  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test public void resourcesJob() throws IOException {
    assertTrue(Resources.resourceAsUrl(ResourcesTest.class, "sample.txt").someOrDie().toString().endsWith("com/lorvoria/river/sample.txt"));
    final InputStream in = Resources.resourceAsStream(ResourcesTest.class, "sample.txt").someOrDie();
    // The helper reads the whole stream as UTF-8 and closes it.
    assertEquals(SAMPLE, Streams.streamToStringAndCloseOrDie(in, UTF8));
    assertEquals(SAMPLE, Resources.resourceToString(ResourcesTest.class, "sample.txt").someOrDie());
    // The leading slash makes the path absolute from the classpath root, so it reaches the same
    // resource.
    assertEquals(SAMPLE, Resources.resourceToStringOrDie(ResourcesTest.class, "/com/lorvoria/river/sample.txt", UTF8));
    // The raw bytes must equal the UTF-8 encoding of SAMPLE.
    assertArrayEquals(SAMPLE.getBytes(UTF8), Resources.resourceToBytes(ResourcesTest.class, "sample.txt").someOrDie());
    final File file = new File(tmp.getRoot(), "copy.txt");
    // resourceToFile returns the target file it was given once the copy succeeds.
    assertEquals(file, Resources.resourceToFile(ResourcesTest.class, "sample.txt", file).someOrDie());
    assertEquals(SAMPLE, Files.fileToStringOrDie(file));
    assertEquals(SAMPLE, Files.fileToStringOrDie(Resources.resourceToTempFile(ResourcesTest.class, "sample.txt").someOrDie()));
    assertEquals(SAMPLE, Files.fileToStringOrDie(Resources.resourceToTempFileOrDie(ResourcesTest.class, "sample.txt")));
  }

  @Test public void resourceToFolderKeepsTheLastSegment() throws IOException {
    final File folder = tmp.newFolder("out");
    // The copy is named after the last path segment, whether the resource path is absolute or
    // relative.
    assertEquals(new File(folder, "sample.txt"), Resources.resourceToFolder(ResourcesTest.class, "/com/lorvoria/river/sample.txt", folder).someOrDie());
    final File again = Resources.resourceToFolderOrDie(ResourcesTest.class, "sample.txt", tmp.newFolder("again"));
    assertEquals("sample.txt", again.getName());
    assertEquals(SAMPLE, Files.fileToStringOrDie(again));
  }

  @Test public void missingResourceNamesClassAndPath() throws IOException {
    // The message joins the class's full name and the path exactly as given, with a colon between.
    final String message = "Cannot find resource: com.lorvoria.river.ResourcesTest:nothing.txt";
    final Loptional<String> missing = Resources.resourceToString(ResourcesTest.class, "nothing.txt");
    assertTrue(missing.isNone());
    assertEquals(Arrays.asList(message), missing.log());
    // Copying a missing resource into a folder logs the same message.
    assertEquals(Arrays.asList(message), Resources.resourceToFolder(ResourcesTest.class, "nothing.txt", tmp.getRoot()).log());
    try {
      Resources.resourceAsUrlOrDie(ResourcesTest.class, "nothing.txt");
      fail();
    } catch (FileNotFoundException e) {
      assertEquals(message, e.getMessage());
    }
    // OrDie forms throw a FileNotFoundException whose message matches the logged text.
    try {
      Resources.resourceToBytesOrDie(ResourcesTest.class, "nothing.txt");
      fail();
    } catch (FileNotFoundException e) {
      assertEquals(message, e.getMessage());
    }
  }
}

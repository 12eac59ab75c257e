/*
 * Exercises the stream helpers: reading a stream fully into a string, into bytes or into a file,
 * copying between streams, creating temporary files and folders, and the default charset. Results
 * are unwrapped with someOrDie. A close-tracking stream shows that the "AndClose" helpers close
 * their input and that the no-close wrapper leaves it open.
 */
package com.lorvoria.river;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StreamsTest {
  /**
   * Records whether close was called, so tests can assert which helpers close the stream they are
   * handed.
   */
  private static class Tracked extends ByteArrayInputStream {
    boolean closed;

    Tracked(final byte[] data) {
      super(data);
    }

    @Override public void close() throws IOException {
      closed = true;
      super.close();
    }
  }

  private static final Charset UTF8 = Charset.forName("UTF-8");

  @Test public void streamsAndTempFilesJob() throws IOException {
    assertEquals(UTF8, Charsets.riverDefault().someOrDie());
    assertEquals(UTF8, Charsets.riverDefaultOrDie());
    assertEquals("café", Streams.streamToStringAndClose(new ByteArrayInputStream("café".getBytes(UTF8))).someOrDie());
    assertArrayEquals(new byte[] {1, 2}, Streams.streamToBytesAndClose(new ByteArrayInputStream(new byte[] {1, 2})).someOrDie());
    final File temp = Streams.streamToTempFileAndClose(new ByteArrayInputStream("t".getBytes(UTF8))).someOrDie();
    assertEquals("t", Files.fileToStringOrDie(temp));
    final File folder = TempFiles.createTempFolder().someOrDie();
    assertTrue(folder.isDirectory());
    assertTrue(TempFiles.createTempFile().someOrDie().isFile());
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    // A buffer size of 2 makes the four-byte input pass through more than one copy round.
    Streams.copyBetweenStreamsOrDie(new ByteArrayInputStream("copy".getBytes(UTF8)), out, 2);
    assertEquals("copy", out.toString("UTF-8"));
    assertTrue(Streams.consumeFully(new ByteArrayInputStream(new byte[3])).isSome());
  }

  @Test public void charsetDecodingAndClosing() throws IOException {
    final byte[] latin = "café".getBytes("ISO-8859-1");
    final Tracked in = new Tracked(latin);
    assertEquals("café", Streams.streamToStringAndClose(in, Charset.forName("ISO-8859-1")).someOrDie());
    assertTrue(in.closed);
    // In ISO-8859-1, é is a single byte that is not valid UTF-8 on its own, so decoding as UTF-8
    // turns it into the replacement character U+FFFD.
    assertEquals("caf\uFFFD", Streams.streamToStringAndCloseOrDie(new ByteArrayInputStream(latin), UTF8));
    final Tracked toFile = new Tracked(new byte[] {7});
    final File f = File.createTempFile("river", "test");
    f.deleteOnExit();
    assertEquals(f, Streams.streamToFileAndClose(toFile, f).someOrDie());
    assertTrue(toFile.closed);
    final Tracked wrapped = new Tracked(new byte[] {1});
    final InputStream noClose = NoCloseInputStream.noCloseInputStream(wrapped);
    // Closing the wrapper leaves the wrapped stream open, so the read below still returns its only
    // byte, 1.
    noClose.close();
    assertFalse(wrapped.closed);
    assertEquals(1, noClose.read());
    // The target's parent is a plain file, so writing cannot succeed, and the helper returns none
    // instead of throwing.
    assertTrue(Streams.streamToFileAndClose(new ByteArrayInputStream(new byte[0]), new File(f, "child")).isNone());
    // wrapped was already read to its end above, so this checks only that the created temp file
    // takes the given suffix.
    assertTrue(Streams.streamToTempFileAndClose(wrapped, "pre", ".suf").someOrDie().getName().endsWith(".suf"));
  }
}

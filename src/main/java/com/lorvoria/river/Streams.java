/*
 * Moves input stream content into temp files, named files, byte arrays, strings or nowhere, each
 * in a Loptional form and an OrDie form that throws. Every "AndClose" and consume operation takes
 * ownership of the given stream and closes it on success and on failure. All copying goes through
 * copyBetweenStreamsOrDie, which leaves both streams open. String forms first read every byte into
 * memory, then decode with the given or default charset.
 */
package com.lorvoria.river;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.data.immutable.Loptional;
import com.lorvoria.functional.data.immutable.Unit;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

import static com.lorvoria.functional.data.immutable.Loptional.loggedNone;
import static com.lorvoria.functional.data.immutable.Loptional.loggedSome;
import static com.lorvoria.functional.data.immutable.Loptional.loggedThrowable;
import static com.lorvoria.functional.data.immutable.Unit.unit;
import static com.lorvoria.functional.dump.Dumpster.dumpThrowable;
import static com.lorvoria.river.Charsets.riverDefault;
import static com.lorvoria.river.Charsets.riverDefaultOrDie;
import static com.lorvoria.river.TempFiles.createTempFile;

/**
 * Useful functions on input streams.
 */
public class Streams {

  private Streams() {
  }

// Temp directories and files

  public static Loptional<File> streamToTempFileAndClose(final InputStream stream) {
    return streamToTempFileAndClose(stream, TempFiles.TMP, TempFiles.TMP);
  }

  public static File streamToTempFileAndCloseOrDie(final InputStream stream) throws IOException {
    return streamToTempFileAndCloseOrDie(stream, TempFiles.TMP, TempFiles.TMP);
  }

  public static Loptional<File> streamToTempFileAndClose(
      final InputStream stream,
      final String tempFileName, final String tempExtension) {
    return createTempFile(tempFileName, tempExtension).bind(new F<File, Loptional<File>>() {
      public Loptional<File> apply(final File file) {
        return streamToFileAndClose(stream, file);
      }
    });
  }

  public static File streamToTempFileAndCloseOrDie(
      final InputStream stream,
      final String tempFileName, final String tempExtension) throws IOException {
      final File file;
      try {
        file = File.createTempFile(tempFileName, tempExtension);
      } catch (final IOException e) {
        // Closing here keeps the ownership rule on this path too; without it a failed temp file
        // creation would leave the caller's stream open.
        stream.close();
        throw e;
      }
      // The file is scheduled for removal at JVM exit before any content is written, so a failed
      // copy still leaves it scheduled.
      file.deleteOnExit();
      return streamToFileAndCloseOrDie(stream, file);
  }

// specific file

  /**
   * Send an input stream to a file and then close the input stream.
   */
  public static Loptional<File> streamToFileAndClose(
      final InputStream stream,
      final File file) {
    try {
      return loggedSome(streamToFileAndCloseOrDie(stream, file));
    } catch (final IOException e) {
      // The IOException goes through dumpThrowable into loggedNone, unlike the other wrappers
      // here, which use loggedThrowable.
      return loggedNone(dumpThrowable(e));
    }
  }

  /**
   * Send an input stream to a file and then close the input stream.
   * @throws IOException on failure.
   */
  public static File streamToFileAndCloseOrDie(final InputStream stream, final File file) throws IOException {
    BufferedInputStream is = new BufferedInputStream(stream);
    try {
      // Opened inside the outer try so that a target that cannot be created, such as one in a
      // missing folder, still closes the input; an existing file is truncated.
      final FileOutputStream fStream = new FileOutputStream(file);
      try {
        OutputStream bOutStream = new BufferedOutputStream(fStream);
        try {
          copyBetweenStreamsOrDie(is, bOutStream);
        } finally {
          // Closing the buffered stream flushes it and closes fStream as well, so the following
          // fStream.close has no effect on this path.
          bOutStream.close();
        }
      } finally {
        fStream.close();
      }
    } finally {
      is.close();
    }

    return file;
  }

// Copy

  public static void copyBetweenStreamsOrDie(
    final InputStream in, final OutputStream outStream, final int bufferSize) throws IOException {
    int len;
    final byte[] buff = new byte[bufferSize];
    // Loops until read returns -1; a read of zero bytes just repeats. bufferSize must be above
    // zero: a zero-length buffer makes every read return 0, and a negative size throws.
    while ((len = in.read(buff)) != -1) {
      outStream.write(buff, 0, len);
    }
    // Flushes but closes neither stream, so callers decide when each one ends.
    outStream.flush();
  }

  public static void copyBetweenStreamsOrDie(final InputStream in, final OutputStream outStream) throws IOException {
    copyBetweenStreamsOrDie(in, outStream, 1024);
  }

// Consume

  public static Loptional<Unit> consumeFully(final InputStream is) {
    try {
      consumeFullyOrDie(is);
      return loggedSome(unit);
    } catch (IOException e) {
      return loggedThrowable(e);
    }
  }

  public static void consumeFullyOrDie(final InputStream is) throws IOException {
    // Closing this buffered wrapper also closes is.
    final InputStream inputStream = new BufferedInputStream(is);
    try {
      byte[] temp = new byte[1024];
      while (inputStream.read(temp) != -1);
    } finally {
      inputStream.close();
    }
  }

// String

  public static Loptional<String> streamToStringAndClose(final InputStream in, final Charset charset) {
    try {
      return loggedSome(streamToStringAndCloseOrDie(in, charset));
    } catch (IOException e) {
      return loggedThrowable(e);
    }
  }

  public static String streamToStringAndCloseOrDie(final InputStream in, final Charset charset) throws IOException {
    // Decoding goes by charset.name(), so an unknown name throws UnsupportedEncodingException, an
    // IOException, after the stream has been fully read and closed.
    return new String(streamToBytesAndCloseOrDie(in), charset.name());
  }

  public static Loptional<String> streamToStringAndClose(final InputStream in) {
    return riverDefault().bind(new F<Charset, Loptional<String>>() {
      public Loptional<String> apply(final Charset charset) {
        return streamToStringAndClose(in, charset);
      }
    });
  }

  public static String streamToStringAndCloseOrDie(final InputStream in) throws IOException {
    return streamToStringAndCloseOrDie(in, riverDefaultOrDie());
  }

// bytes

  public static Loptional<byte[]> streamToBytesAndClose(final InputStream in) {
    try {
      return loggedSome(streamToBytesAndCloseOrDie(in));
    } catch (IOException e) {
      return loggedThrowable(e);
    }
  }

  public static byte[] streamToBytesAndCloseOrDie(final InputStream in) throws IOException {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    final BufferedInputStream bis = new BufferedInputStream(in);
    try {
      // The ByteArrayOutputStream needs no close; it grows to hold the whole stream, so stream
      // size is bounded by heap.
      copyBetweenStreamsOrDie(bis, os, 10000);
      return os.toByteArray();
    } finally {
      bis.close();
    }
  }

}

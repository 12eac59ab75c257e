/*
 * Copies classpath resources into URLs, streams, files, strings or byte arrays, each in a
 * Loptional form and an OrDie form that throws instead. Lookups go through the marker class's
 * getResource or getResourceAsStream, so a path without a leading slash resolves against that
 * class's package and one with a slash against the classpath root. Each conversion opens the
 * resource stream here and hands it to a Streams function that reads and closes it.
 */
package com.lorvoria.river;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.data.immutable.Loptional;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;

import static com.lorvoria.functional.data.immutable.Loptional.loggedFromNullable;
import static com.lorvoria.river.Charsets.riverDefault;
import static com.lorvoria.river.Charsets.riverDefaultOrDie;
import static com.lorvoria.river.Streams.streamToBytesAndClose;
import static com.lorvoria.river.Streams.streamToBytesAndCloseOrDie;
import static com.lorvoria.river.Streams.streamToFileAndClose;
import static com.lorvoria.river.Streams.streamToFileAndCloseOrDie;
import static com.lorvoria.river.Streams.streamToStringAndClose;
import static com.lorvoria.river.Streams.streamToStringAndCloseOrDie;
import static com.lorvoria.river.Streams.streamToTempFileAndClose;
import static com.lorvoria.river.Streams.streamToTempFileAndCloseOrDie;

/**
 * Resources on the classpath.
 */
public class Resources {
  private Resources() {}

// URLs

  public static Loptional<URL> resourceAsUrl(Class<?> resMarker, final String resPath) {
    // getResource signals a missing resource with null, which loggedFromNullable turns into a
    // result carrying the "Cannot find resource" message.
    return loggedFromNullable(resMarker.getResource(resPath), msg(resMarker, resPath));
  }

  public static URL resourceAsUrlOrDie(Class<?> resMarker, final String resPath) throws FileNotFoundException {
    final URL res = resMarker.getResource(resPath);
    // Null is the only not-found signal, so it becomes a FileNotFoundException, an IOException,
    // which callers can handle with their other I/O errors.
    if(res == null)
      throw new FileNotFoundException(msg(resMarker, resPath));
    else
      return res;
  }

// Streams

  public static Loptional<InputStream> resourceAsStream(Class<?> resMarker, final String resPath) {
    return loggedFromNullable(resMarker.getResourceAsStream(resPath), msg(resMarker, resPath));
  }

  public static InputStream resourceAsStreamOrDie(Class<?> resMarker, final String resPath) throws FileNotFoundException {
    final InputStream res = resMarker.getResourceAsStream(resPath);
    if(res == null)
      throw new FileNotFoundException(msg(resMarker, resPath));
    else
      return res;
  }

// Files

  public static Loptional<File> resourceToFile(Class<?> resMarker, final String resPath, final File file) {
    // bind hands the opened stream to streamToFileAndClose, which closes it whether or not the
    // copy succeeds and overwrites any existing content of file.
    return resourceAsStream(resMarker, resPath).bind(new F<InputStream, Loptional<File>>() {
      public Loptional<File> apply(final InputStream inputStream) {
        return streamToFileAndClose(inputStream, file);
      }
    });
  }

  public static File resourceToFileOrDie(Class<?> resMarker, final String resPath, final File file) throws IOException {
    return streamToFileAndCloseOrDie(resourceAsStreamOrDie(resMarker, resPath), file);
  }

  public static Loptional<File> resourceToTempFile(Class<?> resMarker, final String resPath) {
    return resourceAsStream(resMarker, resPath).bind(new F<InputStream, Loptional<File>>() {
      public Loptional<File> apply(final InputStream inputStream) {
        return streamToTempFileAndClose(inputStream);
      }
    });
  }

  public static File resourceToTempFileOrDie(Class<?> resMarker, final String resPath) throws IOException {
    return streamToTempFileAndCloseOrDie(resourceAsStreamOrDie(resMarker, resPath));
  }

  public static Loptional<File> resourceToFolder(Class<?> resMarker, final String resPath, final File folder) {
    return resourceAsStream(resMarker, resPath).bind(new F<InputStream, Loptional<File>>() {
      public Loptional<File> apply(final InputStream inputStream) {
        // The target name is only the last segment of resPath, placed straight in folder, so
        // "/data/img/a.png" with folder out becomes out/a.png and no subfolders are recreated.
        final File file = downloadFileFile(resPath, folder);
        return streamToFileAndClose(inputStream, file);
      }
    });
  }

  public static File resourceToFolderOrDie(Class<?> resMarker, final String resPath, final File folder) throws IOException {
    // The stream is opened before the target is named; the copy still closes it if the output file
    // cannot be created.
    final InputStream inputStream = resourceAsStreamOrDie(resMarker, resPath);
    return streamToFileAndCloseOrDie(inputStream, downloadFileFile(resPath, folder));
  }

  private static String msg(Class<?> resMarker, String resPath) {
    // getCanonicalName is null for anonymous and local classes, so the message then shows "null:"
    // before the path.
    return "Cannot find resource: " + resMarker.getCanonicalName() + ":" + resPath;
  }

  private static File downloadFileFile(final String resPath, final File folder) {
    final String name = new File(resPath).getName();
    return new File(folder, name);
  }

// String

  public static Loptional<String> resourceToString(final Class<?> c, final String name) {
    // The default charset is resolved first, so a failure there yields its own error and the
    // resource is never opened.
    return riverDefault().bind(new F<Charset, Loptional<String>>() {
      public Loptional<String> apply(final Charset charset) {
        return resourceToString(c, name, charset);
      }
    });
  }

  public static String resourceToStringOrDie(final Class<?> c, final String name) throws IOException {
    // riverDefaultOrDie runs as an argument, before the overload opens the stream, so a charset
    // failure leaves nothing open.
    return resourceToStringOrDie(c, name, riverDefaultOrDie());
  }

  public static Loptional<String> resourceToString(final Class<?> c, final String name, final Charset charset) {
    return resourceAsStream(c, name).bind(new F<InputStream, Loptional<String>>() {
      public Loptional<String> apply(final InputStream inputStream) {
        return streamToStringAndClose(inputStream, charset);
      }
    });
  }

  public static String resourceToStringOrDie(final Class<?> c, final String name, final Charset charset) throws IOException {
    // Decoding happens only after every byte is read and the stream closed, so an unknown charset
    // name fails after the read.
    return streamToStringAndCloseOrDie(resourceAsStreamOrDie(c, name), charset);
  }

// bytes

  public static Loptional<byte[]> resourceToBytes(final Class<?> c, final String name) {
    return resourceAsStream(c, name).bind(new F<InputStream, Loptional<byte[]>>() {
      public Loptional<byte[]> apply(final InputStream inputStream) {
        return streamToBytesAndClose(inputStream);
      }
    });
  }

  public static byte[] resourceToBytesOrDie(final Class<?> c, final String name) throws IOException {
    // The whole resource is read into one array through a 10000-byte buffer.
    return streamToBytesAndCloseOrDie(resourceAsStreamOrDie(c, name));
  }

}

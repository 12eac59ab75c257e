package com.lorvoria.river;

import com.lorvoria.functional.data.immutable.Loptional;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class UrlsTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private HttpServer server;
  private String base;

  @Before public void serve() throws IOException {
    // Port 0 lets the system pick a free port; base is built from the bound address once the
    // server has started.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    final HttpHandler handler = new HttpHandler() {
      public void handle(final HttpExchange exchange) throws IOException {
        final byte[] body = "served".getBytes("UTF-8");
        // The body length is sent up front, so the client reads a fixed-length response.
        exchange.sendResponseHeaders(200, body.length);
        final OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
      }
    };
    server.createContext("/data.txt", handler);
    server.createContext("/files/data.bin", handler);
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  @After public void stop() {
    // A delay of 0 stops each test's server at once, before the next test starts its own.
    server.stop(0);
  }

  @Test public void urisAndUrlsJob() throws IOException {
    final URL url = Urls.stringToUrl(base + "data.txt").someOrDie();
    assertEquals("served", Files.fileToStringOrDie(Urls.downloadToFile(url, new File(tmp.getRoot(), "a.txt")).someOrDie()));
    final File folder = tmp.newFolder("in");
    // The downloaded file is named after the last segment of the URL path.
    assertEquals(new File(folder, "data.txt"), Urls.downloadToFolder(url, folder).someOrDie());
    assertEquals("served", Files.fileToStringOrDie(new File(folder, "data.txt")));
    assertEquals("served", Files.fileToStringOrDie(Urls.downloadToTempFolder(url).someOrDie()));
    // The URL's folder is kept: "files/data.bin" lands in a "files" folder inside the temp folder.
    final File nested = Urls.downloadToTempFolder(new URL(base + "files/data.bin")).someOrDie();
    assertEquals("files", nested.getParentFile().getName());
    assertEquals("served", Files.fileToStringOrDie(nested));
    assertEquals("served", Files.fileToStringOrDie(Urls.downloadToTempFile(url).someOrDie()));
    assertEquals("served", Files.fileToStringOrDie(Urls.downloadToFolderOrDie(url, tmp.newFolder("orDie"))));
    final File local = tmp.newFile("local.txt");
    Files.linesToFileOrDie(local, Arrays.asList("local"));
    // linesToFileOrDie ends each line with "\n", so downloading the file: URL yields "local\n".
    assertEquals("local\n", Files.fileToStringOrDie(Urls.downloadToTempFileOrDie(local.toURI().toURL())));
    assertEquals("http://x/y", Uris.uri("http://x/y").someOrDie().toString());
  }

  @Test public void absoluteAndCombined() {
    assertTrue(Uris.isAbsoluteUri("http://x/y").someOrDie());
    assertFalse(Uris.isAbsoluteUri("a/b").someOrDie());
    // A space is not allowed in a URI, so the check gives none rather than false.
    assertTrue(Uris.isAbsoluteUri("a b").isNone());
    // URL resolution applies: the relative "c" replaces the last segment "b", while "/c" on the
    // next line replaces the whole path.
    assertEquals("http://host/a/c", Urls.combineStringURL("http://host/a/b", "c").someOrDie().toString());
    assertEquals("http://host/c", Urls.combineStringURL("http://host/a/b", "/c").someOrDie().toString());
    final Loptional<URL> bad = Urls.combineStringURL("nope", "c");
    assertTrue(bad.isNone());
    // The failure is kept as the first log line, in the form of the exception's text with its
    // class name first.
    assertTrue(bad.log().get(0).startsWith("java.net.MalformedURLException"));
    assertTrue(Urls.stringToUrl("nope").isNone());
    try {
      Urls.stringToUrlOrDie("nope");
      fail();
    } catch (MalformedURLException e) {
      assertTrue(e.getMessage().contains("nope"));
    }
  }

  @Test public void downloadsRefuseToLeaveTheFolderAndLogFailures() throws IOException {
    final File folder = tmp.newFolder("box");
    // The ".." is kept in the URL path, so resolving it against the folder would climb out of it.
    final URL escape = new URL(base + "../escape.txt");
    final Loptional<File> refused = Urls.downloadToFolder(escape, folder);
    assertTrue(refused.isNone());
    assertTrue(refused.log().get(0).startsWith("java.io.IOException: Download location is outside folder"));
    // The refusal comes before anything is written, so no file appears beside the folder.
    assertFalse(new File(tmp.getRoot(), "escape.txt").exists());
    try {
      Urls.downloadToFolderOrDie(escape, folder);
      fail();
    } catch (IOException e) {
      assertTrue(e.getMessage().startsWith("Download location is outside folder"));
    }
    // No context matches missing.txt, so the server answers 404, which the URL connection reports
    // as FileNotFoundException.
    final Loptional<File> missing = Urls.downloadToFile(new URL(base + "missing.txt"), new File(folder, "m.txt"));
    assertTrue(missing.isNone());
    assertTrue(missing.log().get(0).startsWith("java.io.FileNotFoundException"));
  }
}

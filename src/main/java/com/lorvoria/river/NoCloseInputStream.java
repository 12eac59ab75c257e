package com.lorvoria.river;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream wrapper whose close does nothing. The underlying input stream
 * cannot be closed when using this subtype.
 */
public final class NoCloseInputStream extends FilterInputStream {

  private NoCloseInputStream(InputStream in) {
    super(in);
  }

  public static NoCloseInputStream noCloseInputStream(InputStream in) {
    // Closing the wrapper leaves the wrapped stream open, so its owner must close it.
    return new NoCloseInputStream(in);
  }

  /* Don't close */
  @Override
  public void close() throws IOException {
  }

}

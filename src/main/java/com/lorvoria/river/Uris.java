package com.lorvoria.river;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.data.immutable.Loptional;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Utility functions which wrap methods on the java.net.URI class which throw checked exceptions, with a function
 * which wraps the failure in a Loptional. Useful when working with URIs represented as Strings.
 */
public class Uris {

  private Uris() {}

  /**
   * Creates a URI instance by interpreting the supplied String, using defaults for the various components of
   * a URI not specified in the String.
   *
   * @param uri The String to create the URI instance from.
   * @return A {@link com.lorvoria.functional.data.immutable.Loptional} value with the result of the successful creation of the URI or
   * indicating failure.
   */
  public static Loptional<URI> uri(final String uri) {
    try {
      // Relative strings such as "a/b" parse successfully; only syntax errors fail.
      return Loptional.loggedSome(new URI(uri));
    } catch (URISyntaxException e) {
      return Loptional.loggedThrowable(e);
    }
  }

  /**
   * Determines whether or not the supplied String represents an absolute URI or not.
   *
   * @param uri The String to determine relativity for.
   * @return A {@link com.lorvoria.functional.data.immutable.Loptional} value with the result of the successful determination of relativity
   * of the supplied String and true indicating absolute uri or false indicating a relative uri.
   */
  public static Loptional<Boolean> isAbsoluteUri(final String uri) {
    return Uris.uri(uri).map(new F<URI, Boolean>() {
      public Boolean apply(final URI uri) {
        // True only when the URI has a scheme, so "//host/x" counts as relative.
        return uri.isAbsolute();
      }
    });
  }

}

package com.lorvoria.river;

import com.lorvoria.functional.data.immutable.Loptional;

import java.nio.charset.Charset;

import static com.lorvoria.functional.data.immutable.Loptional.loggedSome;
import static com.lorvoria.functional.data.immutable.Loptional.loggedThrowable;
import static java.nio.charset.Charset.forName;

public class Charsets {

  private Charsets() {}

  /**
   * @return The default character set used by river functions that do not take one as an argument. Returns UTF-8.
   */
  public static Loptional<Charset> riverDefault() {
    return utf8();
  }

  /**
   * @return The default character set used by river functions that do not take one as an argument.
   * @throws java.nio.charset.UnsupportedCharsetException
   */
  public static Charset riverDefaultOrDie() {
    return utf8orDie();
  }

  /**
   * @return This part of river assumes UTF-8 is supported by the JVM and will be the default character set for higher-level
   * River library functions.
   */
  public static Loptional<Charset> utf8() {
    try {
      // The conversion can fail at runtime, so any exception becomes a logged failure value
      // instead of propagating to callers.
      return loggedSome(utf8orDie());
    } catch (Exception e) {
      return loggedThrowable(e);
    }
  }

  static Charset utf8orDie() {
    // The name is matched case-insensitively, so "utf-8" resolves to the standard UTF-8 charset.
    return forName("utf-8");
  }

}

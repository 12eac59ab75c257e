/*
 * Checks string helpers (reduce through a StringBuilder, lower-casing, toString functions) and the
 * Dumpster text capture. Results are compared with exact strings, and the stack trace dump is
 * checked for its first line, its cause line and a frame of this very test.
 */
package com.lorvoria.functional.string;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.data.immutable.NonEmptyString;
import com.lorvoria.functional.dump.Dumpable;
import com.lorvoria.functional.dump.Dumpster;
import org.junit.Test;

import java.io.PrintStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class StringsAndDumpsTest {
  @Test public void stringsAndDumpsJob() {
    // Each element is mapped and the pieces are joined in order with no separator.
    assertEquals("[1][2]", StringBuilderReduce.stringBuilderReduce(Arrays.asList(1, 2), new F<Integer, String>() {
      public String apply(Integer i) {
        return "[" + i + "]";
      }
    }));
    assertEquals("abc", ToLowerCase.toLowerCaseF.apply(NonEmptyString.nonEmptyString("AbC").someOrDie()));
    assertEquals("7", ToStringF.<Integer>toStringF().apply(7));
    // dumpDumpable returns what dump printed, the platform line separator included.
    assertEquals("dumped" + System.lineSeparator(), Dumpster.dumpDumpable(new Dumpable() {
      public void dump(PrintStream out) {
        out.println("dumped");
      }
    }));
  }

  @Test public void dumpsAndNulls() {
    // dumpThrowable renders the full trace with causes and frames, in the standard printStackTrace
    // form.
    final String trace = Dumpster.dumpThrowable(new IllegalStateException("outer", new Exception("inner")));
    assertTrue(trace.startsWith("java.lang.IllegalStateException: outer"));
    assertTrue(trace.contains("Caused by: java.lang.Exception: inner"));
    assertTrue(trace.contains("at com.lorvoria.functional.string.StringsAndDumpsTest.dumpsAndNulls"));
    try {
      // objectToStringF does not guard against null; a NullPointerException is expected.
      ToStringF.objectToStringF.apply(null);
      fail();
    } catch (NullPointerException expected) {
    }
  }
}

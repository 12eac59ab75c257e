/*
 * Implemented by objects that write their own description to a PrintStream.
 */
package com.lorvoria.functional.dump;

import java.io.PrintStream;

public interface Dumpable {
    void dump(PrintStream out);
}

package com.lorvoria.functional.dump;

import com.lorvoria.functional.closures.Effect1;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * This class provides utility methods for extracting information as String out
 * of {@link Throwable}, {@link Dumpable} interface.
 *
 */
public final class Dumpster {
    private Dumpster() {
    }

    /**
     * Dumps contents of {@link Dumpable} interface.
     */
    public static String dumpDumpable(final Dumpable d) {
        // The PrintStream passed to d is closed once dumping ends, so d must not keep it.
        return dumpEffect(new Effect1<PrintStream>() {
            public void perform(PrintStream printStream) {
                d.dump(printStream);
            }
        });
    }

    /**
     * Dumps contents of {@link Effect1} interface. Needs an object which implements
     * {@link Effect1} to dump. The object should use the PrintStream supplied by
     * Dumpster to dump the data.
     */
    public static String dumpEffect(Effect1<PrintStream> dumpable) {
        // Output is buffered in memory and decoded with the platform default charset by toString.
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final PrintStream printStream = new PrintStream(out);
        try {
            dumpable.apply(printStream);
            // Read before close in finally; any exception from the dumpable propagates and the
            // stream is still closed.
            return out.toString();
        } finally {
            printStream.close();
        }
    }

    /**
     * Dumps the stack trace of throwable as String.
     */
    public static String dumpThrowable(final Throwable e) {
        return dumpEffect(new Effect1<PrintStream>() {
            public void perform(PrintStream printStream) {
                // The result holds the full stack trace including causes, as printStackTrace
                // writes it.
                e.printStackTrace(printStream);
            }
        });
    }
}

package com.lorvoria.functional.factory;

import com.lorvoria.functional.closures.Effect;
import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.closures.F2;
import com.lorvoria.functional.closures.Thunk;

/**
 * This class provides utility method to create {@link Effect}, {@link F},
 * {@link Thunk} objects which throws {@link RuntimeException} when invoked
 * with message passed to factory method.
 */
public final class Barf {

    private Barf() {}

    /**
     * Creates a new instance of Effect which throws a {@link RuntimeException}
     * with msg as message.
     */
    public static Effect barfEffect(final String msg) {
	// Every call throws; the effect never completes normally.
	return new Effect() {
	    public void perform() {
		throw new RuntimeException(msg);
	    }
	};
    }

    /**
     * Creates a new instance of {@link F} which throws a
     * {@link RuntimeException} with msg as message.
     */
    public static <A, B> F<A, B> barfF(final String msg) {
	return new F<A, B>() {
	    public B apply(A a) {
		throw new RuntimeException(msg);
	    }
	};
    }

    /**
     * Creates a new instance of {@link F} which throws a
     * {@link RuntimeException} with "error" as message.
     */
    public static <A, B> F<A, B> barfF() {
	// Same as barfF(msg) with the fixed message "error".
	return barfF("error");
    }

    /**
     * Creates a new instance of {@link F2} which throws a
     * {@link RuntimeException} with msg as message.
     */
    public static <A, B, C> F2<A, B, C> barfF2(final String msg) {
	return new F2<A, B, C>() {
	    public C apply(A a, B b) {
		throw new RuntimeException(msg);
	    }
	};
    }

    /**
     * Creates a new instance of {@link F2} which throws a
     * {@link RuntimeException} with "error" as message.
     */
    public static <A, B, C> F2<A, B, C> barfF2() {
	// Same as barfF2(msg) with the fixed message "error".
	return barfF2("error");
    }

    /**
     * Creates a new instance of {@link Thunk} which throws a
     * {@link RuntimeException} with msg as message.
     */
    public static <A> Thunk<A> barfT(final String msg) {
	return new Thunk<A>() {
	    public A get() {
		throw new RuntimeException(msg);
	    }
	};
    }

    /**
     * Creates a new instance of {@link F} which throws a {@link Error} if the
     * input is subclass of {@link Error} else it throws {@link RuntimeException}.
     */
    public static <T> F<Throwable, T> barfActualF() {
	// Rethrows the given throwable unchecked where possible, so callers need no throws clause.
	return new F<Throwable, T>() {
	    public T apply(Throwable throwable) {
		// Errors and runtime exceptions are thrown as they are, keeping their type.
		if (throwable instanceof Error)
		    throw (Error) throwable;
		if (throwable instanceof RuntimeException)
		    throw (RuntimeException) throwable;
		// Checked exceptions cannot be thrown here directly, so they are wrapped as the cause of a
		// RuntimeException.
		throw new RuntimeException(throwable);
	    }
	};
    }
}

/*
 * Builds a Stack from varargs, pushing left to right so the last argument ends up on top.
 */
package com.lorvoria.collectionator;

import java.util.Stack;

public class Stackonator {

    private Stackonator() {

    }

    public static <T> Stack<T> stack(final T... ts) {
        Stack<T> r = new Stack<T>();
        for (T t1 : ts)
            r.push(t1);
        return r;
    }
}

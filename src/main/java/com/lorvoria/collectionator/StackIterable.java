/*
 * Walks a Stack from top to bottom without popping, so stack(1, 2, 3) is visited as 3, 2, 1.
 */
package com.lorvoria.collectionator;

import java.util.Iterator;
import java.util.Stack;

public class StackIterable {

    private StackIterable() {

    }

    /**
     * Each iterator() call starts a fresh walk, so the result can be looped over more than once.
     */
    public static <T> Iterable<T> stackIterable(final Stack<T> ts) {
        return new Iterable<T>() {
            @Override
            public Iterator<T> iterator() {
                return stackIterator(ts);
            }
        };
    }

    public static <T> Iterator<T> stackIterator(final Stack<T> ts) {
        return new Iterator<T>() {

            // Starts at the top of the stack; the size is read once, when the iterator is created.
            int next = ts.size() - 1;

            @Override
            public boolean hasNext() {
                return next >= 0;
            }

            @Override
            public T next() {
                T t = ts.get(next);
                next--;
                return t;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }
}

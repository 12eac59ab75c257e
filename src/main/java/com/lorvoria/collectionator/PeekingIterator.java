package com.lorvoria.collectionator;

import com.lorvoria.functional.closures.Thunk;
import com.lorvoria.functional.data.immutable.Optional;

import java.util.Iterator;

public class PeekingIterator {

  private PeekingIterator() {
  }

  /**
   * Convert a Thunk of Optional to a peeking iterator.
   * The thunk is expected to produce a new Optional instance every time it is called.
   * If the thunk produces a Some instance, the value is assumed to be an element of a sequence.
   * The first None produced by the thunk will signify the end of the sequence.
   * The thunk is not invoked until hasNext() or next() is called.
   * next() can be called without invoking hasNext(), remove() is not implemented.
   */
  public static <T> Iterator<T> peekingIterator(final Thunk<Optional<T>> peeker) {
    // The peeked and next fields cache one value pulled from the thunk. While peeked is true, next
    // is the value that the next call of next() returns.
    return new Iterator<T>() {

      private boolean peeked;
      private Optional<T> next;

      public boolean hasNext() {
        // Repeated hasNext() calls do not call the thunk again until next() consumes the cached
        // value.
        peekOnce();
        return next.isSome();
      }

      public T next() {
        // Calling next() after the thunk has returned none throws through someOrDieWithMessage.
        return pop().someOrDieWithMessage("Next entry was not available!");
      }

      private Optional<T> pop() {
        peekOnce();
        // Clearing the flag makes the following hasNext() or next() call the thunk again. After a
        // None is popped, the thunk is asked again, so the end is only final if the thunk keeps
        // returning none.
        clear();
        return next;
      }

      private void clear() {
        peeked = false;
      }

      private void peekOnce() {
        if (!peeked) {
          peek();
        }
      }

      private void peek() {
        next = peeker.get();
        peeked = true;
      }

      public void remove() {
        throw new IllegalStateException("Not Implemented");
      }
    };
  }
}

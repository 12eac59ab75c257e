/*
 * Converts between MutationEvent handlers and Effect2 callbacks in both directions, with each
 * wrapper passing the before and after values straight through, and supplies a handler that
 * ignores them.
 */
package com.lorvoria.functional.data.mutable;

import com.lorvoria.functional.closures.Effect2;

/**
 * A handler for a mutation event, called with the value before and after
 * the change.
 */
public abstract class MutationEvent<A> {
  public abstract void handle(final A before, final A after);

  public static <T> Effect2<T, T> toEffect2(final MutationEvent<T> event) {
    return new Effect2<T, T>() {
      @Override public void perform(T before, T after) {
        event.handle(before, after);
      }
    };
  }

  public static <T> MutationEvent<T> toMutationEvent(final Effect2<T, T> effect2) {
    return new MutationEvent<T>() {
      @Override public void handle(T before, T after) {
        effect2.perform(before, after);
      }
    };
  }

  /**
   * A new handler object is built on each call, and ObservableMutable uses it when no handler is
   * given.
   */
  public static <T> MutationEvent<T> noOp() {
    return new MutationEvent<T>() {
      @Override public void handle(T before, T after) {}
    };
  }
}

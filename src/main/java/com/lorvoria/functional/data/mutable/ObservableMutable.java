/*
 * Holds one value and calls a MutationEvent handler with the old and new values whenever set
 * replaces it with a value that is not equal to the old one.
 */
package com.lorvoria.functional.data.mutable;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableMutable<T> {
  private final MutationEvent<T> onChange;
  private final AtomicReference<T> value;

  private ObservableMutable(final T initial, final MutationEvent<T> onChange) {
    this.onChange = onChange;
    this.value = new AtomicReference<T>(initial);
  }

  public static <T> ObservableMutable<T> observableMutable(final T initial) {
    return observableMutable(initial, MutationEvent.<T>noOp());
  }

  public static <T> ObservableMutable<T> observableMutable(final T initial, final MutationEvent<T> onChange) {
    return new ObservableMutable<T>(initial, onChange);
  }

  public void set(final T nu) {
    // getAndSet swaps atomically, so each set sees exactly the value it replaced. Setting 5 over 5
    // calls no handler, while setting 6 over 5 calls handle(5, 6). nu must be non-null because
    // equals is called on it.
    final T old = value.getAndSet(nu);
    if (!nu.equals(old)) {
      onChange.handle(old, nu);
    }
  }

  public T get() {
    return value.get();
  }
}

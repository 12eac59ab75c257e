/*
 * Holds at most one Optional value in a queue of capacity one. set fails with
 * IllegalStateException when a value is already there, and take blocks until a value arrives and
 * then removes it, so the cell can be set again.
 */
package com.lorvoria.functional.data.mutable;

import com.lorvoria.functional.data.immutable.Optional;

import java.util.concurrent.ArrayBlockingQueue;

public final class MutableBlockingCell<T> {
  private final ArrayBlockingQueue<Optional<T>> cell = new ArrayBlockingQueue<Optional<T>>(1);

  public void setFromNullable(T t) {
    set(Optional.fromNullable(t));
  }

  public void set(Optional<T> t) {
    boolean offered = cell.offer(t);
    if (!offered)
      throw new IllegalStateException("Cell already set");
  }

  public boolean isSet() {
    return !cell.isEmpty();
  }

  public void clear() {
    cell.clear();
  }

  public Optional<T> take() {
    try {
      return cell.take();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return Optional.none();
    }
  }
}

package com.lorvoria.functional.data.immutable;

import com.lorvoria.collectionator.Itereater;
import com.lorvoria.functional.closures.F2;
import com.lorvoria.functional.iteration.Iterators;

import java.util.Iterator;
import java.util.List;

/**
 * A singly linked list.
 *
 * @param <A> The element type.
 */
public abstract class ConsList<A> implements Iterable<A> {

  /**
   * The private constructor means the only subclasses are the anonymous ones defined here, the
   * shared nil and those made by cons, so every list is either that nil or a cons cell.
   */
  private ConsList() {
  }

  /**
   * Strict right fold.
   *
   * @param f Join function.
   * @param z Base case to fold with.
   * @return Accumulated result.
   */
  public abstract <B> B foldr(final F2<A, B, B> f, final B z);

  /**
   * Strict left fold.
   *
   * @param f Join function.
   * @param z Base case to fold with.
   * @return Accumulated result.
   */
  public abstract <B> B foldl(final F2<B, A, B> f, final B z);

  /**
   * @return True if this list is empty, false otherwise.
   */
  public abstract boolean isEmpty();

  /**
   * Appends the given object to the front of this list.
   * The complexity is O(1).
   *
   * @param a The object to be added to the front of this list.
   * @return This list, with the new value added to the front,
   *         and the previous values following. The complexity is O(1).
   */
  public ConsList<A> cons(final A a) {
    return cons(a, this);
  }

  /**
   * Returns the head of this list.
   * The complexity is O(1).
   *
   * @return The first element of this list.
   */
  public abstract A headOrDie();

  /**
   * Returns the tail of this list.
   * The complexity is O(1).
   *
   * @return The tail of this list.
   */
  public abstract ConsList<A> tailOrDie();

  /**
   * Creates a list from one object.
   *
   * @param a The object to create the list from.
   * @return The singleton list of the given object.
   */
  public static <A> ConsList<A> singleton(final A a) {
    return cons(a, nil());
  }

  /**
   * Create an empty list.
   *
   * @return An empty list.
   */
  @SuppressWarnings({"RedundantTypeArguments"})
  public static <A> ConsList<A> nil() {
    // There is one shared empty instance for every element type. The unchecked cast works because
    // nil never holds or returns a value of type A.
    return (ConsList<A>) nil;
  }

  /**
   * Create a list from the given values.
   *
   * @param as The values to create the list from.
   * @return A cons list of the given values.
   */
  public static <A> ConsList<A> list(final A... as) {
    ConsList<A> r = ConsList.nil();
    // The loop walks the array backwards because cons adds at the front. For list(1, 2, 3) it
    // builds nil, then [3], then [2,3], then [1,2,3], so the order matches the arguments.
    for (int i = as.length - 1; i >= 0; i--) {
      r = r.cons(as[i]);
    }
    return r;
  }

  /**
   * Create a list from a head and a tail.
   *
   * @param head The head of the list.
   * @param tail The tail of the list.
   * @return A new list with the given head and tail.
   */
  public static <A> ConsList<A> cons(final A head, final ConsList<A> tail) {
    return new ConsList<A>() {
      public <B> B foldr(final F2<A, B, B> f, B z) {
        // This recurses once per element before any call to f. A very long list can therefore
        // overflow the stack, whereas foldl below iterates instead.
        return f.apply(head, tail.foldr(f, z));
      }

      public <B> B foldl(final F2<B, A, B> f, B z) {
        B acc = z;
        // Iterating over this visits the head first, so for list(1, 2, 3) the result is f(f(f(z,
        // 1), 2), 3).
        for (A a : this) {
          acc = f.apply(acc, a);
        }
        return acc;
      }

      public boolean isEmpty() {
        return false;
      }

      public A headOrDie() {
        return head;
      }

      @Override
      public ConsList<A> tailOrDie() {
        return tail;
      }

      public Iterator<A> iterator() {
        final ConsList<A> self = this;
        return new Iterator<A>() {
          // The cursor starts at this cell and moves along by tail. It stops when it reaches a
          // list whose isEmpty is true, which is the shared nil.
          private ConsList<A> next = self;

          public boolean hasNext() {
            return !next.isEmpty();
          }

          public A next() {
            // The head is read before the cursor moves on. Calling next after hasNext has returned
            // false reaches nil's headOrDie, which throws an Error.
            final A r = next.headOrDie();
            next = next.tailOrDie();
            return r;
          }

          public void remove() {
            throw new UnsupportedOperationException("Remove not supported");
          }
        };
      }
    };
  }

  public boolean equals(Object obj) {
    //noinspection unchecked
    return obj instanceof ConsList && eq((ConsList<A>) obj);
  }

  private boolean eq(final ConsList<A> obj) {
    // Equality compares element by element through the java lists, so two lists built separately
    // with equal elements in the same order are equal.
    return toJavaList().equals(obj.toJavaList());
  }

  public String toString() {
    final StringBuilder sb = new StringBuilder("[");
    for (final Iterator<A> iterator = iterator(); iterator.hasNext(); ) {
      final A  a = iterator.next();
      // Each element's toString is called directly, so a null element throws a
      // NullPointerException here.
      sb.append(a.toString());
      if (iterator.hasNext()) sb.append(',');
    }
    sb.append(']');
    return sb.toString();
  }

  /**
   * Unsupported operation--hashing of lists is not supported.
   */
  public int hashCode() {
    // equals is overridden, but instances cannot be used as keys in hash-based collections,
    // because this throws.
    throw new UnsupportedOperationException("Hash not supported");
  }

  /**
   * Convert a list to a java list.
   *
   * @return The java list of the list.
   */
  public List<A> toJavaList() {
    return Itereater.eat(this);
  }

  private static final ConsList<?> nil = new ConsList<Object>() {
    public <B> B foldr(F2<Object, B, B> f, B z) {
      return z;
    }

    public <B> B foldl(F2<B, Object, B> f, B z) {
      return z;
    }

    public boolean isEmpty() {
      return true;
    }

    public Object headOrDie() {
      // This throws an Error, not an exception, so a catch of Exception does not handle taking the
      // head of an empty list.
      throw new Error("Empty list");
    }

    @Override
    public ConsList<Object> tailOrDie() {
      throw new Error("Empty list");
    }

    public Iterator<Object> iterator() {
      return Iterators.emptyIterator();
    }
  };

}

/*
 * Builds Boolean-valued functions: constant true or false, negation, equality by reference or by
 * equals, and short-circuit or and and. Each one is returned as a new anonymous F, F2 or Thunk
 * that holds its arguments and is evaluated again on each call.
 */
package com.lorvoria.functional.factory;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.closures.F2;
import com.lorvoria.functional.closures.Thunk;

public final class Predicates {

  private Predicates() {
  }

  public static <T> F<T, Boolean> always() {
    return constant(true);
  }

  public static <T> F<T, Boolean> never() {
    return constant(false);
  }

  @SuppressWarnings("unchecked")
  public static <T> F<T, Boolean> constant(final boolean b) {
    return new F<T, Boolean>() {
      @Override public Boolean apply(T x) {
        return b;
      }
    };
  }

  public static <T> F<T, Boolean> not(final F<T, Boolean> p) {
    return new F<T, Boolean>() {
      @Override public Boolean apply(T x) {
        return !p.apply(x);
      }
    };
  }

  /**
   * Compares with ==, so two equal but distinct String objects give false.
   */
  public static <A> F2<A, A, Boolean> referenceEq() {
    return new F2<A, A, Boolean>() {
      @Override public Boolean apply(A a, A y) {
        return a == y;
      }
    };
  }

  public static <A> F<A, Boolean> referenceEq(final A x) {
    return new F<A, Boolean>() {
      @Override public Boolean apply(A y) {
        return x == y;
      }
    };
  }

  /**
   * x and y are fixed when the thunk is made, so it returns the same answer on every call.
   */
  public static <A> Thunk<Boolean> referenceEq(final A x, final A y) {
    return new Thunk<Boolean>() {
      @Override public Boolean get() {
        return x == y;
      }
    };
  }

  /**
   * equals is called on the argument rather than on q, so applying the function to null throws
   * NullPointerException, while eq(null) applied to a non-null argument normally gives false.
   */
  public static <T> F<T, Boolean> eq(final T q) {
    return new F<T, Boolean>() {
      @Override public Boolean apply(T s) {
        return s.equals(q);
      }
    };
  }

  public static <T> F<T, Boolean> neq(final T q) {
    return not(eq(q));
  }

  /**
   * b is evaluated only when a returns false.
   */
  public static <T> F<T, Boolean> or(final F<T, Boolean> a, final F<T, Boolean> b) {
    return new F<T, Boolean>() {
      @Override public Boolean apply(T t) {
        return a.apply(t) || b.apply(t);
      }
    };
  }

  /**
   * b is evaluated only when a returns true.
   */
  public static <T> F<T, Boolean> and(final F<T, Boolean> a, final F<T, Boolean> b) {
    return new F<T, Boolean>() {
      @Override public Boolean apply(T t) {
        return a.apply(t) && b.apply(t);
      }
    };
  }

  @SuppressWarnings({"unchecked"})
  @Deprecated
  public static final F<Object, Boolean> parseBooleanF = new F<Object, Boolean>() {
    public Boolean apply(Object a) {
      return Boolean.parseBoolean(a.toString());
    }
  };


}

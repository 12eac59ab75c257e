/*
 * Builds sets from varargs and combines sets, each time copying into a new set so the inputs are
 * left unchanged.
 */
package com.lorvoria.collectionator;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class Setonator
{
  private Setonator() {}

  public static <T> Set<T> hashSet(T... values) {
    HashSet<T> s = new HashSet<T>(Arrays.asList(values));

    return Collections.unmodifiableSet(s);
  }

  /**
   * TreeSet orders by natural ordering, so the values must be mutually Comparable; duplicates
   * collapse, e.g. treeSet(3, 1, 3) holds 1 then 3.
   */
  public static <T> Set<T> treeSet(T... values) {
    TreeSet<T> s = new TreeSet<T>(Arrays.asList(values));

    return Collections.unmodifiableSet(s);
  }

  public static <T> Set<T> union(Set<T> as, Set<T> bs) {
    Set<T> r = new HashSet<T>();

    r.addAll(as);
    r.addAll(bs);

    return Collections.unmodifiableSet(r);
  }

  /**
   * Keeps the elements of minuend that are absent from subtrahend, e.g. {1,2,3} minus {2,4} gives
   * {1,3}.
   */
  public static <T> Set<T> difference(Set<T> minuend, Set<T> subtrahend) {
    Set<T> difference = new HashSet<T>();
    difference.addAll(minuend);
    difference.removeAll(subtrahend);
    return Collections.unmodifiableSet(difference);
  }

  /**
   * Keeps the elements of as for which bs.contains is true, so membership follows bs's own
   * equality rules.
   */
  public static <T> Set<T> intersection(Set<T> as, Set<T> bs) {
    Set<T> r = new HashSet<T>();

    for (T a : as) {
      if (bs.contains(a)) {
        r.add(a);
      }
    }

    return r;
  }
}

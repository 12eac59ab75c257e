/*
 * Builds every ordering of a list's elements without repeats from equal elements: chips picks each
 * distinct element as head, combinations recurses on the rest, and prependF puts the head back in
 * front.
 */
package com.lorvoria.functional.operations;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.data.immutable.P;
import com.lorvoria.functional.data.immutable.P2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.lorvoria.functional.composition.Fmap.fmapList;
import static java.util.Arrays.asList;

public class Combinations {
  private Combinations() {
  }

  /**
   * An empty list gives no orderings, so a one-element remainder is ended by the p.b.isEmpty case.
   * E.g. [a, a, b] gives [a,a,b], [a,b,a], [b,a,a].
   */
  public static <T> List<List<T>> combinations(final List<T> ts) {
    return ts.isEmpty() ? Collections.<List<T>>emptyList() :
                          ListUtils.bind(new F<P2<T, List<T>>, List<List<T>>>() {
                            public List<List<T>> apply(final P2<T, List<T>> p) {
                              return p.b.isEmpty() ? asList(asList(p.a)) :
                                                     fmapList(prependF(p.a), combinations(p.b));
                            }
                          }, chips(ts));
  }

  private static <T> F<List<T>, List<T>> prependF(final T a) {
    return new F<List<T>, List<T>>() {
      public List<T> apply(final List<T> tail) {
        final List<T> q = new ArrayList<>();
        q.add(a);
        q.addAll(tail);
        return q;
      }
    };
  }

  // Each distinct element paired with the list of the remaining elements.
  private static <T> List<P2<T, List<T>>> chips(final List<T> ts) {
    // Working on a copy keeps the caller's list unchanged and gives indexed removal on any List.
    final ArrayList<T> ats = new ArrayList<>(ts);
    final List<P2<T, List<T>>> r = new ArrayList<>(ats.size());
    // The set, using equals and hashCode, stops an equal element from being head twice; the first
    // occurrence is the one removed.
    final Set<T> s = new HashSet<>();
    for (int i = 0; i < ats.size(); i++) {
      final T chip = ats.get(i);
      if (!s.contains(chip)) {
        s.add(chip);
        final ArrayList<T> rem = new ArrayList<>(ats);
        rem.remove(i);
        r.add(P.p(chip, rem));
      }
    }
    return r;
  }
}

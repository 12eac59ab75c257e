/*
 * Tests the list, iterable, collection and map helpers together with splitting, merging,
 * delimiting and flattening. Small fixed inputs are passed in and the exact output lists, maps or
 * pairs are compared, which pins down edge cases such as duplicate keys, null map values, empty
 * groups and lists of unequal length. The even and isComma predicates serve as the shared tests,
 * and show turns P2 pairs into "a=b" strings so lists of pairs compare as plain strings.
 */
package com.lorvoria.functional.operations;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.closures.F2;
import com.lorvoria.functional.closures.F3;
import com.lorvoria.functional.data.immutable.Optional;
import com.lorvoria.functional.data.immutable.P;
import com.lorvoria.functional.data.immutable.P2;
import com.lorvoria.functional.ord.Ordering;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ListAndMapUtilsTest {
  private static final F<String, Boolean> isComma = new F<String, Boolean>() {
    public Boolean apply(String s) {
      return s.equals(",");
    }
  };
  private static final F<Integer, Boolean> even = new F<Integer, Boolean>() {
    public Boolean apply(Integer i) {
      return i % 2 == 0;
    }
  };

  private static <A, B> List<String> show(final List<P2<A, B>> ps) {
    final List<String> r = new ArrayList<String>();
    for (P2<A, B> p : ps)
      r.add(p.a + "=" + p.b);
    return r;
  }

  @Test public void listAndMapUtilitiesJob() {
    final List<Integer> ns = Arrays.asList(1, 2, 3, 4);
    assertEquals(Optional.some(1), ListUtils.maybeHead(ns));
    assertEquals(Arrays.asList(2, 4), ListUtils.filter(even, ns));
    assertEquals(Optional.some(Arrays.asList(2, 3, 4)), ListUtils.tail(ns));
    assertEquals(Arrays.asList(1, 2), ListUtils.take(2, ns));
    assertEquals(Optional.some(2), IterableUtils.first(even, ns));
    // any holds because 2 is even, all fails because 1 is odd.
    assertTrue(IterableUtils.any(even, ns) && !IterableUtils.all(even, ns) && CollectionUtils.exists(even, ns));
    assertEquals(Arrays.asList(1, 2, 3, 4), Flatten.flatten(Arrays.asList(1, 2), Arrays.asList(3, 4)));
    assertEquals(Arrays.asList(1, 1, 2, 2), Bind.bindList(new F<Integer, List<Integer>>() {
      public List<Integer> apply(Integer i) {
        return Arrays.asList(i, i);
      }
    }, Arrays.asList(1, 2)));
    assertEquals(Arrays.asList(1, 3), CatOptionals.catOptionalsList(Arrays.asList(Optional.some(1), Optional.<Integer>none(), Optional.some(3))));
    assertEquals(Arrays.asList(0, 1), Prepend.prependToList(0, Arrays.asList(1)));
    final Map<String, Integer> m = MapUtils.mm("a", 1, "b", 2);
    assertEquals(Optional.some(1), MapUtils.get(m, "a"));
    // "z" is absent, so the fallback 9 comes back.
    assertEquals((Integer) 9, MapUtils.getOrValue(m, "z", 9));
    assertEquals(Collections.singletonMap(1, "a"), MapUtils.mirror(MapUtils.mm("a", 1)));
    // Each string is keyed by its length, so 1 maps to "a" and 2 to "bb".
    final Map<Integer, String> byLength = Index.index(Arrays.asList("a", "bb"), new F<String, Integer>() {
      public Integer apply(String s) {
        return s.length();
      }
    });
    assertEquals(MapUtils.mm(1, "a", 2, "bb"), byLength);
  }

  @Test public void listRules() {
    try {
      // initOrDie throws IllegalArgumentException on an empty list; the check inside the catch,
      // that init drops the last element, runs only when that exception is thrown.
      ListUtils.initOrDie(Collections.<Integer>emptyList());
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals(Arrays.asList(1, 2), ListUtils.initOrDie(Arrays.asList(1, 2, 3)));
    }
    // Only the first "x" is removed, leaving "y" then the second "x".
    assertEquals(Arrays.asList("y", "x"), ListUtils.remove(Arrays.asList("x", "y", "x"), "x"));
    final List<String> words = Arrays.asList("bb", "a", "cc");
    // Lengths decide the order; "bb" and "cc" tie at 2 and max returns "bb", the earlier one.
    assertEquals(Optional.some("bb"), ListUtils.max(words, new F2<String, String, Ordering>() {
      public Ordering apply(String a, String b) {
        return a.length() > b.length() ? Ordering.GT : a.length() < b.length() ? Ordering.LT : Ordering.EQ;
      }
    }));
    // The first part takes the first 2 elements and the second part the rest; with size 0 all
    // three land in the second part.
    final P2<List<Integer>, List<Integer>> parts = ListUtils.partitionWithSize(Arrays.asList(1, 2, 3), 2);
    assertEquals(Arrays.asList(1, 2), parts.a);
    assertEquals(Arrays.asList(3), parts.b);
    assertEquals(Arrays.asList(1, 2, 3), ListUtils.partitionWithSize(Arrays.asList(1, 2, 3), 0).b);
    // Elements pair by position and the longer list's extra 3 is dropped: 1+10 and 2+20 give 11
    // and 22.
    assertEquals(Arrays.asList(11, 22), ListUtils.biMap(Arrays.asList(1, 2, 3), Arrays.asList(10, 20), new F2<Integer, Integer, Integer>() {
      public Integer apply(Integer a, Integer b) {
        return a + b;
      }
    }));
    // Runs of neighbours with the same key form one group, so "a3" opens a new "a" group because
    // "b1" stands between.
    assertEquals(Arrays.asList("a=[a1, a2]", "b=[b1]", "a=[a3]"), show(ListUtils.altSplit(new F<String, String>() {
      public String apply(String s) {
        return s.substring(0, 1);
      }
    }, Arrays.asList("a1", "a2", "b1", "a3"))));
  }

  @Test public void statefulMapsThreadStateInOrder() {
    // Each call's new state feeds the next: "a" sees 0, "b" sees 1, "c" sees 2, and the final
    // state is 3.
    final P2<List<String>, Integer> running = ListUtils.fmapS(Arrays.asList("a", "b", "c"), new F2<String, Integer, P2<String, Integer>>() {
      public P2<String, Integer> apply(String s, Integer state) {
        return P.p(s + state, state + 1);
      }
    }, 0);
    assertEquals(Arrays.asList("a0", "b1", "c2"), running.a);
    assertEquals((Integer) 3, running.b);
    // fmapIS also passes each element's index; the state grows from ">" to ">a" to ">ab".
    final P2<List<String>, String> indexed = ListUtils.fmapIS(Arrays.asList("a", "b"), new F3<String, Integer, String, P2<String, String>>() {
      public P2<String, String> apply(String s, Integer i, String state) {
        return P.p(s + i, state + s);
      }
    }, ">");
    assertEquals(Arrays.asList("a0", "b1"), indexed.a);
    assertEquals(">ab", indexed.b);
  }

  @Test public void mapRules() {
    final Map<String, Integer> m = new HashMap<String, Integer>();
    m.put("null", null);
    m.put("b", 2);
    // A key mapped to null counts as present, so get gives some, while a missing key gives none.
    assertTrue(MapUtils.get(m, "null").isSome());
    assertTrue(MapUtils.get(m, "missing").isNone());
    // Keys are tried in order: "x" misses, "b" yields 2, and "null" is never reached.
    assertEquals(Optional.some(2), MapUtils.tryMultipleKeys(m, Arrays.asList("x", "b", "null")));
    assertTrue(MapUtils.tryMultipleKeys(m, Arrays.asList("x")).isNone());
    // With a duplicate key the later pair wins in both m and indexPairs, leaving k=2.
    assertEquals(Collections.singletonMap("k", 2), MapUtils.m(P.p("k", 1), P.p("k", 2)));
    assertEquals(Collections.singletonMap("k", 2), Index.indexPairs(Arrays.asList(P.p("k", 1), P.p("k", 2))));
    // The later "a"=3 wins, an explicit null is returned as null rather than the default, and only
    // an absent key gets the default 0.
    final DefaultingMap<String, Integer> d = DefaultingMap.defaultingMap(0, P.p("a", 1), P.p("a", 3), P.<String, Integer>p("n", null));
    assertEquals((Integer) 3, d.get("a"));
    assertNull(d.get("n"));
    assertEquals((Integer) 0, d.get("missing"));
  }

  @Test public void splitMergeDelimitFlatten() {
    final List<String> in = Arrays.asList(",", "1", ",", ",", "2", "4", ",");
    // Separators are dropped and so are empty groups, so the leading, doubled and trailing commas
    // leave just [1] and [2, 4].
    assertEquals(Arrays.asList(Arrays.asList("1"), Arrays.asList("2", "4")), Split.splitIntoGroups(isComma, in));
    // This variant keeps each separator as a one-element group of its own, in place.
    assertEquals(Arrays.asList(Arrays.asList(","), Arrays.asList("1"), Arrays.asList(","), Arrays.asList(","),
        Arrays.asList("2", "4"), Arrays.asList(",")), Split.splitIntoGroupsWithAGroupForEachSeparator(isComma, in));
    final List<List<String>> lists = Arrays.asList(Arrays.asList("a"), Arrays.asList("b"), Arrays.asList("c", "d"), Arrays.asList("e"));
    // Neighbouring lists that match the predicate, size 1, are joined: a and b merge, [c, d]
    // stands alone and breaks the run, and e stays single.
    assertEquals(Arrays.asList(Arrays.asList("a", "b"), Arrays.asList("c", "d"), Arrays.asList("e")),
        MergeContiguous.mergeContiguous(lists, new F<List<String>, Boolean>() {
          public Boolean apply(List<String> l) {
            return l.size() == 1;
          }
        }));
    // The separator goes only between elements, so a single element comes back without one.
    assertEquals(Arrays.asList("a", "-", "b", "-", "c"), Delimit.delimit("-", Arrays.asList("a", "b", "c")));
    assertEquals(Arrays.asList("a"), Delimit.delimit("-", Arrays.asList("a")));
    // The empty middle list still gets a separator on each side, giving two "-" in a row.
    assertEquals(Arrays.asList("a", "-", "-", "b"), Delimit.flattisperse("-",
        Arrays.asList(Arrays.asList("a"), Collections.<String>emptyList(), Arrays.asList("b"))));
    // A null element is rendered as "null".
    assertEquals("a\nnull", Delimit.stringDelimit("\n", Arrays.asList("a", null)));
    // Empty iterables at the front and in the middle must be skipped by the flattened iterator; an
    // empty outer list gives an iterator with no elements.
    final List<Iterable<Integer>> its = new ArrayList<Iterable<Integer>>();
    its.add(Collections.<Integer>emptyList());
    its.add(Arrays.asList(1));
    its.add(Collections.<Integer>emptyList());
    its.add(Arrays.asList(2, 3));
    final List<Integer> flat = new ArrayList<Integer>();
    for (Integer i : Flatten.flattenIterableIterable(its))
      flat.add(i);
    assertEquals(Arrays.asList(1, 2, 3), flat);
    assertFalse(Flatten.flattenIterableIterable(new ArrayList<Iterable<Integer>>()).iterator().hasNext());
  }
}

/*
 * Exercises the collection and iteration helpers through their results: adding into lists,
 * searching, flattening, building maps from paired lists, set algebra, stack traversal, one-time
 * iterables and a peeking iterator fed by a thunk. Each test builds its own inputs, so the tests
 * share no state and can run in any order. Several assertions pin down edge cases a maintainer
 * must keep, such as which results reject changes and which value wins on a duplicate key.
 */
package com.lorvoria.collectionator;

import com.lorvoria.functional.closures.Thunk;
import com.lorvoria.functional.data.immutable.Optional;
import com.lorvoria.functional.factory.Predicates;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class CollectionHelpersTest {
  @Test public void collectionHelpersJob() {
    final List<String> into = new ArrayList<String>();
    Collectionator.addTo(into).perform("a");
    Collectionator.mutableAddAllF(into).perform(Arrays.asList("b", "c"));
    assertEquals(Arrays.asList("a", "b", "c"), into);
    assertEquals(Optional.some("b"), Collectionator.first(into, Predicates.eq("b")));
    // new String gives an object equal to "a" but distinct from it, so this checks that
    // referenceContains compares by identity, not by equals.
    assertFalse(Collectionator.referenceContains(into, new String("a")));
    assertTrue(Collectionator.allEmpty(new ArrayList<String>(), new HashSet<String>()));
    assertEquals(Arrays.asList(1, 2, 3), Collectionator.flatten(Arrays.<Collection<Integer>>asList(Arrays.asList(1), Arrays.asList(2, 3))));
    assertEquals(Arrays.asList(1, 2), Listonator.concat(Arrays.asList(1), Arrays.asList(2)));
    // Keys and values pair by position: "a" gets 1, then 2 replaces it, and "b" gets 3, so "a"
    // maps to 2 and the map has two entries; the extra value 4 is ignored.
    final Map<String, Integer> m = Maponator.fromParallelLists(Arrays.asList("a", "a", "b"), Arrays.asList(1, 2, 3, 4));
    assertEquals((Integer) 2, m.get("a"));
    assertEquals(2, m.size());
    // The union of a hash set and a tree set is compared with a HashSet, which works because set
    // equality ignores the implementation.
    assertEquals(new HashSet<Integer>(Arrays.asList(1, 2, 3)), Setonator.union(Setonator.hashSet(1, 2), Setonator.treeSet(2, 3)));
    assertEquals(Collections.singleton(1), Setonator.difference(Setonator.hashSet(1, 2), Setonator.hashSet(2)));
    final List<Integer> popOrder = new ArrayList<Integer>();
    // Iterating a stack yields the top first, so the pushes 1, 2, 3 come back as 3, 2, 1.
    for (Integer i : StackIterable.stackIterable(Stackonator.stack(1, 2, 3)))
      popOrder.add(i);
    assertEquals(Arrays.asList(3, 2, 1), popOrder);
  }

  @Test public void resultsAreReadOnlyExceptIntersection() {
    final Set<Integer> intersection = Setonator.intersection(Setonator.hashSet(1, 2), Setonator.hashSet(2, 3));
    assertEquals(Collections.singleton(2), intersection);
    // Adding to the intersection must succeed; it is the one result here that stays mutable.
    intersection.add(9);
    // Each of these must reject clear with UnsupportedOperationException and still hold its
    // element afterwards.
    for (Collection<Integer> readOnly : Arrays.<Collection<Integer>>asList(Setonator.hashSet(1), Setonator.treeSet(1),
        Setonator.union(Setonator.hashSet(1), Setonator.hashSet(2)), Setonator.difference(Setonator.hashSet(1), Setonator.hashSet(2)),
        Maponator.fromParallelLists(Arrays.asList(1), Arrays.asList(1)).values())) {
      try {
        readOnly.clear();
        fail();
      } catch (UnsupportedOperationException e) {
        assertFalse(readOnly.isEmpty());
      }
    }
    // When the values run out before the keys, fromParallelLists throws NoSuchElementException
    // instead of pairing a key with null.
    try {
      Maponator.fromParallelLists(Arrays.asList("a", "b"), Arrays.asList(1));
      fail();
    } catch (NoSuchElementException expected) {
    }
  }

  @Test public void iterationHelpersJob() {
    final Vector<String> v = new Vector<String>(Arrays.asList("a", "b"));
    // eat drains an Enumeration or an Iterator into a list in order; eatObjects does the same with
    // the elements typed as Object.
    assertEquals(Arrays.asList("a", "b"), Itereater.eat(v.elements()));
    assertEquals(Arrays.<Object>asList("a", "b"), Itereater.eatObjects(v.elements()));
    assertEquals(Arrays.asList("a", "b"), Itereater.eat(v.iterator()));
    // The iterator reads through the enumeration, so after one next the position is at "b" and
    // hasNext stays true.
    final Iterator<String> it = Iterumeration.enumerationToIterator(v.elements());
    assertEquals("a", it.next());
    assertTrue(it.hasNext());
    final List<Optional<Integer>> source = new ArrayList<Optional<Integer>>(Arrays.asList(Optional.some(1), Optional.some(2), Optional.<Integer>none()));
    // Each call removes the head of source; the peeking iterator stops at the first none, so it
    // yields only 1 and 2.
    final Iterator<Integer> peeking = PeekingIterator.peekingIterator(new Thunk<Optional<Integer>>() {
      public Optional<Integer> get() {
        return source.remove(0);
      }
    });
    assertEquals(Arrays.asList(1, 2), Itereater.eat(peeking));
  }

  @Test public void oneTimeAndPeekingRules() {
    // The first iterator drains the enumeration, and any later call to iterator throws
    // IllegalStateException with the message checked below.
    final Iterable<String> once = OneTimeIterable.oneTimeIterableEnumeration(new Vector<String>(Arrays.asList("a")).elements());
    assertEquals(Arrays.asList("a"), Itereater.eat(once));
    try {
      once.iterator();
      fail();
    } catch (IllegalStateException e) {
      assertEquals("Can only iterate this collection once.", e.getMessage());
    }
    // Counts thunk calls; the thunk returns some(n) while n < 3, so it gives 1, then 2, then none
    // on the third call.
    final int[] calls = {0};
    final Iterator<Integer> peeking = PeekingIterator.peekingIterator(new Thunk<Optional<Integer>>() {
      public Optional<Integer> get() {
        return Optional.fromBoolean(++calls[0], calls[0] < 3);
      }
    });
    // Repeated hasNext calls fetch one value and cache it, so the thunk has run only once at this
    // point.
    assertTrue(peeking.hasNext());
    assertTrue(peeking.hasNext());
    assertEquals(1, calls[0]);
    assertEquals((Integer) 1, peeking.next());
    assertEquals((Integer) 2, peeking.next());
    // This hasNext makes the third thunk call, which returns none, so the iterator is exhausted.
    assertFalse(peeking.hasNext());
    try {
      // Calling next past the end throws a RuntimeException carrying the message checked below.
      peeking.next();
      fail();
    } catch (RuntimeException e) {
      assertEquals("Next entry was not available!", e.getMessage());
    }
    final Stack<Integer> stack = Stackonator.stack(1, 2);
    // stackIterator does not change the stack: after next returns the top value 2, the stack still
    // holds 1 and 2.
    final Iterator<Integer> top = StackIterable.stackIterator(stack);
    assertEquals((Integer) 2, top.next());
    assertEquals(Arrays.asList(1, 2), new ArrayList<Integer>(stack));
  }
}

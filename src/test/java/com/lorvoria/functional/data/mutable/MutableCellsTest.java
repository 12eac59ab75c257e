/*
 * Exercises four mutable holders: a plain Mutable cell, a write-once Worm, an ObservableMutable
 * that reports changes to a MutationEvent handler, and a MutableBlockingCell that can be set,
 * taken and cleared. Each test builds a fresh holder, drives it through set and get calls, and
 * checks the values or the exact exception messages. Handlers append "before>after" strings to a
 * local list, so the order and number of notifications can be compared with an expected list.
 */
package com.lorvoria.functional.data.mutable;

import com.lorvoria.functional.closures.Effect1;
import com.lorvoria.functional.data.immutable.Optional;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class MutableCellsTest {
  @Test public void mutableCellsJob() {
    final Mutable<String> m = Mutable.mutable();
    assertNull(m.get());
    // set and get are reached both as fields holding closures (set.perform, get.get) and as plain
    // methods, and both routes must see the same value.
    m.set.perform("a");
    assertEquals("a", m.get.get());
    // setF only builds a deferred effect; the cell changes to "b" when perform is called.
    m.setF("b").perform();
    assertEquals("b", m.get());
    // withMutable starts a cell at "a", lets the effect append "b", and returns the final content
    // "ab".
    assertEquals("ab", Mutable.withMutable("a", new Effect1<Mutable<String>>() {
      public void perform(Mutable<String> cell) {
        cell.set(cell.get() + "b");
      }
    }));

    final Worm<String> w = Worm.worm();
    assertFalse(w.isSet());
    w.set("once");
    assertEquals("once", w.getOrDie());

    final List<String> changes = new ArrayList<String>();
    // The handler goes through toEffect2 and back through toMutationEvent, and the round trip must
    // still deliver the before and after values, here "a>b".
    final ObservableMutable<String> o = ObservableMutable.observableMutable("a", MutationEvent.toMutationEvent(
        MutationEvent.toEffect2(new MutationEvent<String>() {
          public void handle(String before, String after) {
            changes.add(before + ">" + after);
          }
        })));
    o.set("b");
    assertEquals("b", o.get());
    assertEquals(Arrays.asList("a>b"), changes);

    final MutableBlockingCell<String> cell = new MutableBlockingCell<String>();
    cell.setFromNullable("v");
    assertTrue(cell.isSet());
    // take hands back the content as an Optional and empties the cell, so isSet turns false again.
    assertEquals(Optional.some("v"), cell.take());
    assertFalse(cell.isSet());
  }

  @Test public void wormWritesOnce() {
    final Worm<Integer> w = Worm.worm();
    try {
      w.getOrDie();
      fail();
    } catch (RuntimeException e) {
      assertEquals("Value not yet set", e.getMessage());
    }
    // Once a value exists, setIfNotSet ignores later values, so 2 is dropped and 1 stays.
    w.setIfNotSet(1);
    w.setIfNotSet(2);
    assertEquals((Integer) 1, w.getOrDie());
    try {
      w.set(3);
      fail();
    } catch (RuntimeException e) {
      assertEquals("Value already set", e.getMessage());
    }
    // get wraps the value in an Optional, while getOrDie throws while nothing is set.
    assertEquals(Optional.some(1), w.get());
  }

  @Test public void observableFiresOnlyOnAnUnequalValue() {
    final List<String> changes = new ArrayList<String>();
    final ObservableMutable<String> o = ObservableMutable.observableMutable(null, new MutationEvent<String>() {
      public void handle(String before, String after) {
        changes.add(before + ">" + after);
      }
    });
    o.set("a");
    // The first set records "null>a", so a null start value is compared without failing; new
    // String("a") is equal to "a" but a different object, and no event is expected, so the
    // comparison is by equals.
    o.set(new String("a"));
    o.set("b");
    assertEquals(Arrays.asList("null>a", "a>b"), changes);
  }

  @Test public void blockingCellRefusesASecondSet() {
    final MutableBlockingCell<String> cell = new MutableBlockingCell<String>();
    cell.set(Optional.some("a"));
    try {
      cell.set(Optional.some("b"));
      fail();
    } catch (IllegalStateException e) {
      assertEquals("Cell already set", e.getMessage());
    }
    // clear lets the cell accept a set again; setFromNullable(null) stores none, which take then
    // returns.
    cell.clear();
    cell.setFromNullable(null);
    assertEquals(Optional.<String>none(), cell.take());
  }
}

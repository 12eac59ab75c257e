/*
 * Checks the closure factories: Effects composition and caching, Thunks, Predicates, Fn, Lists,
 * the Barf throwers, and the Closures adapters to AWT and Swing listeners. Two helpers build
 * probes: adder appends a fixed string to a shared list, so tests can compare which effects ran
 * and in what order, and counting bumps a one-slot array, so tests can tell how many predicates
 * were evaluated. Each test calls a factory, runs the result, then compares the recorded list, the
 * count or the thrown exception.
 */
package com.lorvoria.functional.factory;

import com.lorvoria.functional.closures.Effect;
import com.lorvoria.functional.closures.Effect1;
import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.closures.Thunk;
import com.lorvoria.functional.closures.ThunkE;
import com.lorvoria.functional.data.immutable.Unit;
import org.junit.Test;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.text.PlainDocument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class ClosureFactoriesTest {
  /**
   * Returns an effect that appends s to the given list every time it runs.
   */
  private static Effect adder(final List<String> to, final String s) {
    return new Effect() {
      public void perform() {
        to.add(s);
      }
    };
  }

  /**
   * Returns a predicate that always answers the given value and increments calls[0] on each call;
   * the array is a mutable slot the anonymous class can share with the caller, since it can only
   * capture final variables.
   */
  private static F<String, Boolean> counting(final int[] calls, final boolean answer) {
    return new F<String, Boolean>() {
      public Boolean apply(String s) {
        calls[0]++;
        return answer;
      }
    };
  }

  @Test public void closureFactoriesJob() throws Exception {
    final List<String> ran = new ArrayList<String>();
    // sequence runs its effects left to right; noOp and noOp1 add nothing, while effectToEffect1
    // and runnable pass their wrapped effect through, so the list ends a, b, c, d.
    Effects.sequence(adder(ran, "a"), adder(ran, "b")).perform();
    Effects.noOp.perform();
    Effects.<String>noOp1().perform("ignored");
    Effects.effectToEffect1(adder(ran, "c")).perform("ignored");
    Closures.runnable(adder(ran, "d")).run();
    assertEquals(Arrays.asList("a", "b", "c", "d"), ran);
    assertEquals("t", Thunks.strict("t").get());
    assertEquals(Boolean.FALSE, Thunks.not(Thunks.strict(true)).get());
    // The thunk is retyped to one whose declared failure is RuntimeException; its value still
    // comes through unchanged.
    final ThunkE<String, RuntimeException> e = Thunks.thunkToThunkERuntimeException(Thunks.strict("e"));
    assertEquals("e", e.get());
    // invokeF yields a function that calls get on whatever thunk it receives.
    assertEquals("i", Thunks.<Thunk<String>, String>invokeF().apply(Thunks.strict("i")));
    assertTrue(Predicates.<String>always().apply("x"));
    assertFalse(Predicates.<String>never().apply("x"));
    assertTrue(Predicates.eq("x").apply("x"));
    assertTrue(Predicates.neq("x").apply("y"));
    assertTrue(Predicates.referenceEq("x").apply("x"));
    // referenceEq compares identity: new String("x") fails, while the literal "x" above passes
    // because equal string literals are one shared instance.
    assertFalse(Predicates.<String>referenceEq().apply("x", new String("x")));
    assertEquals(Arrays.asList(1, 2, 3), Lists.list(1, 2, 3));
    assertEquals("k", Fn.<Integer, String>konst("k").apply(1));
    assertEquals((Integer) 1, Fn.<Integer>identity().apply(1));
    assertEquals(Boolean.TRUE, Fn.not.apply(false));
  }

  @Test public void sequenceStopsAtTheFirstThrow() {
    final List<String> ran = new ArrayList<String>();
    try {
      // The middle effect throws "stop", so the third adder never runs and only "a" is recorded.
      Effects.sequence(adder(ran, "a"), Barf.barfEffect("stop"), adder(ran, "c")).perform();
      fail();
    } catch (RuntimeException e) {
      assertEquals("stop", e.getMessage());
    }
    assertEquals(Arrays.asList("a"), ran);
  }

  @Test public void cachedRunsItsWorkOnce() {
    final int[] calls = {0};
    final Thunk<Integer> cached = Thunks.cached(new Thunk<Integer>() {
      public Integer get() {
        return ++calls[0];
      }
    });
    // The counter reaches 1 on the first call; the second call also returns 1, which shows the
    // wrapped thunk did not run again.
    assertEquals((Integer) 1, cached.get());
    assertEquals((Integer) 1, cached.get());
    // Caching an already cached thunk returns that same object instead of adding another layer.
    assertSame(cached, Thunks.cached(cached));
    final Effect once = Effects.cached(new Effect() {
      public void perform() {
        calls[0] += 10;
      }
    });
    once.perform();
    once.perform();
    // calls was 1 after the thunk; the cached effect adds 10 only once, giving 11, where a second
    // real run would have given 21.
    assertEquals(11, calls[0]);
  }

  @Test public void barfThrows() {
    try {
      Barf.<String, String>barfF("f").apply("x");
      fail();
    } catch (RuntimeException e) {
      assertEquals("f", e.getMessage());
    }
    try {
      Barf.<String>barfT("t").get();
      fail();
    } catch (RuntimeException e) {
      assertEquals("t", e.getMessage());
    }
    final Error error = new Error("e");
    final IllegalStateException unchecked = new IllegalStateException("u");
    final IOException checked = new IOException("c");
    // barfActualF rethrows according to kind: an Error or an unchecked exception comes out as the
    // same instance, while a checked IOException comes out wrapped in a RuntimeException whose
    // cause is the original.
    try {
      Barf.<Unit>barfActualF().apply(error);
      fail();
    } catch (Error e) {
      assertSame(error, e);
    }
    try {
      Barf.<Unit>barfActualF().apply(unchecked);
      fail();
    } catch (IllegalStateException e) {
      assertSame(unchecked, e);
    }
    try {
      Barf.<Unit>barfActualF().apply(checked);
      fail();
    } catch (RuntimeException e) {
      assertSame(checked, e.getCause());
    }
  }

  @Test public void orAndShortCircuit() {
    final int[] calls = {0};
    // or stops at the first true, so only one predicate runs and the count is 1.
    assertTrue(Predicates.or(counting(calls, true), counting(calls, false)).apply("x"));
    assertEquals(1, calls[0]);
    // and stops at the first false, raising the count to 2; with two true predicates both run,
    // adding 2 more for 4.
    assertFalse(Predicates.and(counting(calls, false), counting(calls, true)).apply("x"));
    assertEquals(2, calls[0]);
    assertTrue(Predicates.and(counting(calls, true), counting(calls, true)).apply("x"));
    assertEquals(4, calls[0]);
    assertFalse(Predicates.not(Predicates.<String>always()).apply("x"));
  }

  @Test public void listenersRunTheWrappedEffect() {
    final List<String> ran = new ArrayList<String>();
    // Both actionListener overloads are used: one runs a plain effect and ignores the event, the
    // other receives the event and records its command "cmd".
    Closures.actionListener(adder(ran, "action")).actionPerformed(new ActionEvent(this, 0, "cmd"));
    Closures.actionListener(new Effect1<ActionEvent>() {
      public void perform(ActionEvent e) {
        ran.add(e.getActionCommand());
      }
    }).actionPerformed(new ActionEvent(this, 0, "cmd"));
    Closures.changeListener(Effects.<ChangeEvent>effectToEffect1(adder(ran, "change"))).stateChanged(new ChangeEvent(this));
    Closures.effect(new Runnable() {
      public void run() {
        ran.add("runnable");
      }
    }).perform();
    // The document fires one event for the insert and one for the remove, so the listener records
    // "doc" twice.
    final PlainDocument doc = new PlainDocument();
    doc.addDocumentListener(Closures.documentListener(adder(ran, "doc")));
    try {
      doc.insertString(0, "hi", null);
      doc.remove(0, 1);
    } catch (Exception e) {
      fail();
    }
    assertEquals(Arrays.asList("action", "cmd", "change", "runnable", "doc", "doc"), ran);
  }
}

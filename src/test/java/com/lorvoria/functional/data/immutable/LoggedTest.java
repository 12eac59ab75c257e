/*
 * Checks a value paired with a list of log strings. map changes the value and keeps the log; bind
 * runs a function that returns another logged value and puts that log after the original; the
 * append and prepend methods add entries at the end or the front. The list helpers sequence, sort,
 * filter and collect logged values while keeping every entry in order. Equality depends on both
 * the value and the log.
 */
package com.lorvoria.functional.data.immutable;

import com.lorvoria.functional.closures.Effect1;
import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.closures.Thunk;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import static com.lorvoria.functional.data.immutable.Logged.loggedStrict;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class LoggedTest {
  private static final F<Integer, Integer> twice = new F<Integer, Integer>() {
    public Integer apply(Integer i) {
      return i * 2;
    }
  };

  @Test public void loggedJob() {
    final Logged<Integer> one = loggedStrict(1, "one");
    // map keeps the log "one" and doubles the value.
    assertEquals(loggedStrict(2, "one"), one.map(twice));
    // bind puts the new log after the old one, giving "one" then "three", and the value 1 + 2 = 3.
    assertEquals(loggedStrict(3, Arrays.asList("one", "three")), one.bind(new F<Integer, Logged<Integer>>() {
      public Logged<Integer> apply(Integer i) {
        return loggedStrict(i + 2, "three");
      }
    }));
    // appendLog adds at the end and prependLog at the front.
    assertEquals(loggedStrict(1, Arrays.asList("zero", "one", "two")), one.appendLog("two").prependLog("zero"));
    assertEquals(loggedStrict(1, "ONE"), one.mapLogs(new F<List<String>, List<String>>() {
      public List<String> apply(List<String> logs) {
        return Arrays.asList(logs.get(0).toUpperCase());
      }
    }));
    // stripLogs keeps the value and empties the log.
    assertEquals(loggedStrict(1), one.stripLogs());
    // sequenceLogged collects the values in order and joins their logs in the same order.
    assertEquals(loggedStrict(Arrays.asList(1, 2), Arrays.asList("one", "two")),
        Logged.sequenceLogged(Arrays.asList(one, loggedStrict(2, "two"))));
    assertEquals(loggedStrict(Arrays.asList(2, 4), "l"), Logged.fmapLoggedList(twice, loggedStrict(Arrays.asList(1, 2), "l")));
    final List<String> dumped = new ArrayList<String>();
    // dumpLogs passes the log to the effect and returns the bare value.
    assertEquals((Integer) 1, one.dumpLogs(new Effect1<Collection<String>>() {
      public void perform(Collection<String> logs) {
        dumped.addAll(logs);
      }
    }));
    assertEquals(Arrays.asList("one"), dumped);
    assertNotEquals(loggedStrict(1, "one"), loggedStrict(1, "two"));
    assertNotEquals(loggedStrict(1, "one"), loggedStrict(2, "one"));
  }

  /**
   * map defers the function until the value is read and then caches it, so two reads make one
   * call.
   */
  @Test public void mapIsLazyAndRunsOnce() {
    final int[] calls = {0};
    final Logged<Integer> mapped = loggedStrict(1, "one").map(new F<Integer, Integer>() {
      public Integer apply(Integer i) {
        calls[0]++;
        return i + 1;
      }
    });
    // Nothing has run yet, because map is lazy.
    assertEquals(0, calls[0]);
    assertEquals((Integer) 2, mapped.value());
    assertEquals((Integer) 2, mapped.value());
    assertEquals(1, calls[0]);
    assertEquals(Arrays.asList("one"), mapped.log());
  }

  @Test public void logOrderOfAppendPrependAndBind() {
    final Logged<String> base = loggedStrict("v", Arrays.asList("b1", "b2"));
    assertEquals(Arrays.asList("b1", "b2", "x", "y"), base.appendLogs(Arrays.asList("x", "y")).log());
    assertEquals(Arrays.asList("x", "y", "b1", "b2"), base.prependLogs(Arrays.asList("x", "y")).log());
    // Given a Logged, only its log is taken; its value 0 is discarded.
    assertEquals(Arrays.asList("b1", "b2", "o"), base.appendLogs(loggedStrict(0, "o")).log());
    assertEquals(Arrays.asList("o", "b1", "b2"), base.prependLogs(loggedStrict(0, "o")).log());
    // The Thunk supplies the entry to append.
    assertEquals(Arrays.asList("b1", "b2", "t"), base.appendLog(new Thunk<String>() {
      public String get() {
        return "t";
      }
    }).log());
    // mapIndividualLogs applies the function to each entry separately and keeps their order.
    assertEquals(Arrays.asList("A1", "A2"), loggedStrict(0, Arrays.asList("a1", "a2")).mapIndividualLogs(new F<String, String>() {
      public String apply(String s) {
        return s.toUpperCase();
      }
    }).log());
  }

  @Test public void sortLoggedIsStableAndKeepsLogs() {
    // The sort by value is stable: the two 2s keep their input order, and appendLogsFrom joins the
    // logs in sorted order.
    final List<Logged<Integer>> sorted = Logged.sortLogged(Arrays.asList(
        loggedStrict(2, "first two"), loggedStrict(1, "one"), loggedStrict(2, "second two")));
    assertEquals(Arrays.asList(1, 2, 2), Logged.getValues(sorted));
    assertEquals(Arrays.asList("one", "first two", "second two"), Logged.appendLogsFrom(sorted));
  }

  @Test public void catLoggedOptionalsDropsNonesKeepsLogs() {
    final List<Logged<Optional<Integer>>> in = Arrays.asList(
        loggedStrict(Optional.some(1), "a"), loggedStrict(Optional.<Integer>none(), "b"), loggedStrict(Optional.some(3), "c"));
    // catLoggedOptionals drops the none values but keeps every log, including "b" from the none.
    final Logged<List<Integer>> out = Logged.catLoggedOptionals(in);
    assertEquals(Arrays.asList(1, 3), out.value());
    assertEquals(Arrays.asList("a", "b", "c"), out.log());
  }
}

/*
 * Checks the composition, currying, mapping and lifting helpers. Compose applies its functions
 * right to left, so the last argument runs first; Curry fixes leading arguments and returns a
 * function or thunk that runs the target only when called; Fmap covers lists, maps, thunks and
 * nested lists; Lift combines optionals. The helpers tag and evenName build small functions whose
 * output records the order of calls.
 */
package com.lorvoria.functional.composition;

import com.lorvoria.functional.closures.E2;
import com.lorvoria.functional.closures.Effect2;
import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.closures.F2;
import com.lorvoria.functional.closures.F3;
import com.lorvoria.functional.closures.F4;
import com.lorvoria.functional.closures.Thunk;
import com.lorvoria.functional.data.immutable.Optional;
import com.lorvoria.functional.data.immutable.P2;
import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class CompositionTest {
  /**
   * Appends t to its input, so the resulting string shows which functions ran and in what order.
   */
  private static F<String, String> tag(final String t) {
    return new F<String, String>() {
      public String apply(String s) {
        return s + t;
      }
    };
  }

  /**
   * Returns some("n" + i) for an even i and none for an odd one, for testing maps that can skip
   * elements.
   */
  private static final F<Integer, Optional<String>> evenName = new F<Integer, Optional<String>>() {
    public Optional<String> apply(Integer i) {
      return Optional.fromBoolean("n" + i, i % 2 == 0);
    }
  };

  @Test public void compositionJob() throws IOException {
    // compose(f, g) runs g first: "x" becomes "xg", then "xgf".
    assertEquals("xgf", Compose.compose(tag("f"), tag("g")).apply("x"));
    // Fixing the only argument gives a Thunk that computes its value when get is called.
    assertEquals("x", Curry.curry(tag(""), "x").get());
    final F4<String, String, String, String, String> join4 = new F4<String, String, String, String, String>() {
      public String apply(String a, String b, String c, String d) {
        return a + b + c + d;
      }
    };
    assertEquals("abcd", Curry.curry(join4, "a").apply("b", "c", "d"));
    // Currying also accepts an E2; compositionJob declares IOException, the checked exception type
    // of this E2.
    assertEquals("ab", Curry.curry(new E2<String, String, String, IOException>() {
      public String apply(String a, String b) {
        return a + b;
      }
    }, "a").apply("b"));
    assertEquals(Arrays.asList("1!", "2!"), Fmap.fmapList(new F<Integer, String>() {
      public String apply(Integer i) {
        return i + "!";
      }
    }, Arrays.asList(1, 2)));
    // fmapToMap keys each input to the function's result for it, so 2 maps to some("n2").
    final Map<Integer, Optional<String>> names = Fmap.fmapToMap(evenName, Arrays.asList(1, 2));
    assertEquals(Optional.some("n2"), names.get(2));
    // Mapping over a thunk applies tag("f") to the thunk's value "x" when get runs.
    assertEquals("xf", Fmap.fmap(tag("f"), Curry.curry(tag(""), "x")).get());
    assertEquals(Optional.some(3), Lift.lift2(Optional.some(1), Optional.some(2), new F2<Integer, Integer, Integer>() {
      public Integer apply(Integer a, Integer b) {
        return a + b;
      }
    }));
  }

  @Test public void composeRunsRightToLeft() {
    // Three functions also run last to first: h, then g, then f.
    assertEquals("xhgf", Compose.compose(tag("f"), tag("g"), tag("h")).apply("x"));
    final F2<String, String, String> pair = new F2<String, String, String>() {
      public String apply(String a, String b) {
        return a + "(" + b + ")";
      }
    };
    // With F2s the inner call's result becomes the outer call's second argument while the first
    // argument is reused: pair("a", "b") is "a(b)", then pair("a", "a(b)") is "a(a(b))".
    assertEquals("a(a(b))", Compose.compose(pair, pair).apply("a", "b"));
  }

  @Test public void curryFixesArgumentsWithoutRunning() {
    final List<String> calls = new ArrayList<String>();
    final F3<String, String, String, String> f3 = new F3<String, String, String, String>() {
      public String apply(String a, String b, String c) {
        calls.add(a + b + c);
        return a + b + c;
      }
    };
    final F<String, String> fixed = Curry.curry(f3, "a", "b");
    final F2<String, String, String> fixedOne = Curry.curry(f3, "x");
    // Nothing has run yet, because currying only stores the fixed arguments.
    assertEquals(Collections.<String>emptyList(), calls);
    assertEquals("abc", fixed.apply("c"));
    assertEquals("xyz", fixedOne.apply("y", "z"));
    Curry.curry(new Effect2<String, String>() {
      public void perform(String a, String b) {
        calls.add(a + b);
      }
    }, "p").perform("q");
    // The calls appear in the order they were made, including the Effect2 curried with "p".
    assertEquals(Arrays.asList("abc", "xyz", "pq"), calls);
  }

  @Test public void fmapVariants() {
    // fmapOptionalList keeps only the some results, so the odd inputs 1 and 3 drop out.
    assertEquals(Arrays.asList("n2", "n4"), Fmap.fmapOptionalList(evenName, Arrays.asList(1, 2, 3, 4)));
    final List<String> list = new ArrayList<String>(Arrays.asList("a"));
    final Thunk<List<String>> lazy = Fmap.fmapLazyList(tag("!"), list);
    // This element is added after fmapLazyList was built, yet it shows up in the result, so the
    // list is read when get runs, not when the thunk is made.
    list.add("b");
    assertEquals(Arrays.asList("a!", "b!"), lazy.get());
    // mapFirst returns the first element whose result is some, paired with that result: 1 and 3
    // give none, so the pair is 4 and "n4".
    final P2<Integer, String> first = Fmap.mapFirst(Arrays.asList(1, 3, 4, 6), evenName).someOrDie();
    assertEquals((Integer) 4, first.a);
    assertEquals("n4", first.b);
    // If no element gives a some, the result is none.
    assertEquals(Optional.<P2<Integer, String>>none(), Fmap.mapFirst(Arrays.asList(1, 3), evenName));
    // Each inner list is mapped separately, and an empty inner list stays empty.
    assertEquals(Arrays.asList(Arrays.asList("a!"), Arrays.<String>asList()),
        Fmap.fmapNestedList(tag("!"), Arrays.asList(Arrays.asList("a"), Arrays.<String>asList())));
  }
}

/*
 * Checks value types that accept only valid input: non-empty strings, natural numbers and positive
 * integers. Each factory returns an Optional that is some for a valid input and none otherwise.
 * Equal inputs give equal values whose hash codes also match.
 */
package com.lorvoria.functional.data.immutable;

import com.lorvoria.functional.numbers.NaturalNumber;
import com.lorvoria.functional.numbers.PositiveInteger;
import org.junit.Test;

import java.util.Collections;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class CheckedValuesTest {
  @Test public void checkedValuesJob() {
    assertEquals("a b", NonEmptyString.nonEmptyString("a b").someOrDie().toString());
    assertEquals(NonEmptyString.nonEmptyString("x"), NonEmptyString.nonEmptyStringF.apply("x"));
    assertNotEquals(NonEmptyString.nonEmptyString("x"), NonEmptyString.nonEmptyString("y"));
    assertEquals(5, NaturalNumber.fromInt(5).someOrDie().toInt());
    assertEquals(5, PositiveInteger.fromInt(5).someOrDie().toInt());
    assertEquals(NaturalNumber.fromInt(5), NaturalNumber.fromInt(5));
    // A lookup with a separately built value shows that hashCode agrees with equals.
    assertTrue(new HashSet<NaturalNumber>(Collections.singleton(NaturalNumber.fromInt(5).someOrDie()))
        .contains(NaturalNumber.fromInt(5).someOrDie()));
    assertTrue(new HashSet<PositiveInteger>(Collections.singleton(PositiveInteger.fromInt(5).someOrDie()))
        .contains(PositiveInteger.fromInt(5).someOrDie()));
  }

  @Test public void bounds() {
    // Zero is a natural number but not a positive integer, and -1 is neither.
    assertTrue(NaturalNumber.fromInt(0).isSome());
    assertTrue(NaturalNumber.fromInt(-1).isNone());
    assertTrue(PositiveInteger.fromInt(0).isNone());
    assertTrue(PositiveInteger.fromInt(1).isSome());
    // Only null and the empty string are rejected; a single space counts as non-empty.
    assertTrue(NonEmptyString.nonEmptyString(null).isNone());
    assertTrue(NonEmptyString.nonEmptyString("").isNone());
    assertTrue(NonEmptyString.nonEmptyString(" ").isSome());
  }
}

/*
 * Wraps an int known to be zero or greater; the private constructor leaves fromInt as the only way
 * to build one, and equals and hashCode both follow the wrapped value.
 */
package com.lorvoria.functional.numbers;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.data.immutable.Optional;

import static com.lorvoria.functional.data.immutable.Optional.none;
import static com.lorvoria.functional.data.immutable.Optional.some;

public class NaturalNumber {

  private final int i;

  private NaturalNumber(int i) {
    this.i = i;
  }

  public int toInt() {
    return i;
  }

  public static Optional<NaturalNumber> fromInt(final int s) {
    // Zero is accepted, e.g. fromInt(0) gives some, fromInt(-1) gives none.
    return s < 0 ? none() : some(new NaturalNumber(s));
  }

  public static final F<NaturalNumber, Integer> toIntF = new F<NaturalNumber, Integer>() {
    public Integer apply(final NaturalNumber n) {
      return n.toInt();
    }
  };

  @Override
  public boolean equals(final Object obj) {
    return eq((NaturalNumber) obj);
  }

  public boolean eq(final NaturalNumber obj) {
    return i == obj.i;
  }

  @Override
  public int hashCode() {
    return i;
  }
}

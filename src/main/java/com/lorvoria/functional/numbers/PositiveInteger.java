/*
 * Wraps an int known to be greater than zero; the private constructor leaves fromInt as the only
 * way to build one, and equals and hashCode both follow the wrapped value.
 */
package com.lorvoria.functional.numbers;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.data.immutable.Optional;

import static com.lorvoria.functional.data.immutable.Optional.none;
import static com.lorvoria.functional.data.immutable.Optional.some;

public class PositiveInteger {

  private final int i;

  private PositiveInteger(int i) {
    this.i = i;
  }

  public int toInt() {
    return i;
  }

  public static Optional<PositiveInteger> fromInt(final int s) {
    // Unlike NaturalNumber, zero is rejected: fromInt(0) and fromInt(-5) give none, fromInt(1)
    // gives some.
    return s <= 0 ? none() : some(new PositiveInteger(s));
  }

  public static final F<PositiveInteger, Integer> toIntF = new F<PositiveInteger, Integer>() {
    public Integer apply(final PositiveInteger n) {
      return n.toInt();
    }
  };

  @Override
  public boolean equals(final Object obj) {
    return eq((PositiveInteger) obj);
  }

  public boolean eq(final PositiveInteger obj) {
    return i == obj.i;
  }

  @Override
  public int hashCode() {
    return i;
  }
}

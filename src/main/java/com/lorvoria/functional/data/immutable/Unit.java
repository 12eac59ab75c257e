/*
 * Single-instance placeholder value for functions that return nothing useful.
 */
package com.lorvoria.functional.data.immutable;

public final class Unit {
  private Unit() {
  }

  public static final Unit unit = new Unit();
}

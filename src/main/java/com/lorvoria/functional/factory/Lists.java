/*
 * Builds java.util.List values from a fixed number of arguments, with an overload for each count
 * from zero to eleven and a varargs overload beyond that. Zero elements give Collections.emptyList
 * and one element gives Collections.singletonList, and both are immutable. Two or more elements
 * give Arrays.asList, which has a fixed size, so add and remove throw
 * UnsupportedOperationException while set works.
 */
package com.lorvoria.functional.factory;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Lists {

  private Lists(){
  }

  public static <A> List<A> list() {
    // Collections.emptyList returns the same shared empty list on every call.
    return Collections.emptyList();
  }

  public static <A> List<A> list(final A a) {
    return Collections.singletonList(a);
  }

  public static <A> List<A> list(final A a0, final A a1) {
    return Arrays.asList(a0, a1);
  }

  public static <A> List<A> list(final A a0, final A a1, final A a2) {
    return Arrays.asList(a0, a1, a2);
  }

  public static <A> List<A> list(final A a0, final A a1, final A a2, final A a3) {
    return Arrays.asList(a0, a1, a2, a3);
  }

  public static <A> List<A> list(final A a0, final A a1, final A a2, final A a3, final A a4) {
    return Arrays.asList(a0, a1, a2, a3, a4);
  }

  public static <A> List<A> list(final A a0, final A a1, final A a2, final A a3,
      final A a4, final A a5) {
    return Arrays.asList(a0, a1, a2, a3, a4, a5);
  }

  public static <A> List<A> list(final A a0, final A a1, final A a2, final A a3,
      final A a4, final A a5, final A a6) {
    return Arrays.asList(a0, a1, a2, a3, a4, a5, a6);
  }

  public static <A> List<A> list(final A a0, final A a1, final A a2, final A a3,
      final A a4, final A a5, final A a6, final A a7) {
    return Arrays.asList(a0, a1, a2, a3, a4, a5, a6, a7);
  }

  public static <A> List<A> list(final A a0, final A a1, final A a2, final A a3,
      final A a4, final A a5, final A a6, final A a7,
      final A a8) {
    return Arrays.asList(a0, a1, a2, a3, a4, a5, a6, a7, a8);
  }

  public static <A> List<A> list(final A a0, final A a1, final A a2, final A a3,
      final A a4, final A a5, final A a6, final A a7,
      final A a8, final A a9) {
    return Arrays.asList(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9);
  }

  public static <A> List<A> list(final A a0, final A a1, final A a2, final A a3,
      final A a4, final A a5, final A a6, final A a7,
      final A a8, final A a9, final A a10) {
    return Arrays.asList(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
  }

  /**
   * This overload is reached by calls with more than eleven arguments or with an array passed
   * directly. Arrays.asList wraps that array without copying it, so writing to the array changes
   * the list and writing through set changes the array.
   */
  public static <A> List<A> list(final A... as) {
    return Arrays.asList(as);
  }


}

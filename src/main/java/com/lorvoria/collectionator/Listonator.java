/*
 * Concatenates two lists into a new list, with the elements of as first and then those of bs.
 */
package com.lorvoria.collectionator;

import java.util.ArrayList;
import java.util.List;

public class Listonator
{
  private Listonator() {}

  public static <T> List<T> concat(List<T> as, List<T> bs) {
    // Sized to the combined length, so the two addAll calls never need to regrow it.
    List<T> r = new ArrayList<T>(as.size() + bs.size());

    r.addAll(as);
    r.addAll(bs);

    return r;
  }
}

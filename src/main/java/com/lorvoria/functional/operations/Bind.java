/*
 * Maps each element to a list with f, then concatenates all those lists into one new list through
 * Flatten.flattenList.
 */
package com.lorvoria.functional.operations;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.composition.Fmap;

import java.util.Collection;
import java.util.List;

public class Bind {

  private Bind() {/* does not construct */}

  public static <A, B> List<B> bindList(final F<A, List<B>> f, final Collection<A> as) {
    return Flatten.flattenList(Fmap.fmapList(f, as));
  }
}

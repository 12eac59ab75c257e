/*
 * Inserts a separator between consecutive items, never before the first or after the last. Factory
 * forms call the factory once per gap, so each gap can get a fresh object; plain forms pass one
 * value through strict. flattisperse places separators between whole lists.
 */
package com.lorvoria.functional.operations;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.data.immutable.Unit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import static com.lorvoria.functional.factory.Thunks.strict;

public final class Delimit {

  private Delimit() {}

  public static <A> List<A> delimit(A delimiter, Iterable<A> as) {
    return delimit(strict(delimiter), as);
  }

  public static <X> List<X> flattisperse(X delimiter, List<List<X>> xss) {
    return flattisperse(strict(delimiter), xss);
  }

  public static <A> List<A> flattisperse(F<Unit, A> delimiterFactory, List<List<A>> xss) {
    List<A> r = new ArrayList<>();
    for(Iterator<List<A>> i = xss.iterator(); i.hasNext();) {
      List<A> cur = i.next();
      r.addAll(cur);
      // An empty inner list still gets separators around it, e.g. [[1],[],[2]] with 0 gives
      // [1,0,0,2].
      if(i.hasNext()) {
        r.add(delimiterFactory.apply(Unit.unit));
      }
    }
    return r;
  }

  public static <A> List<A> delimit(F<Unit, A> delimiterFactory, Iterable<A> as) {
    List<A> r = new ArrayList<>();
    for(Iterator<A> i = as.iterator(); i.hasNext();) {
      A cur = i.next();
      r.add(cur);
      if(i.hasNext()) {
        r.add(delimiterFactory.apply(Unit.unit));
      }
    }
    return r;
  }

  /**
   * StringBuilder.append renders each element, so null shows as "null"; ", " over [1,2,3] gives
   * "1, 2, 3".
   */
  public static <T> String stringDelimit(String a, Iterable<T> as) {
    StringBuilder sb = new StringBuilder();
    for(Iterator<T> i = as.iterator(); i.hasNext();) {
      T cur = i.next();
      sb.append(cur);
      if(i.hasNext()) {
        sb.append(a);
      }
    }
    return sb.toString();
  }

  public static <T> List<T> delimit(T a, T[] as) {
    return delimit(a, Arrays.asList(as));
  }
}

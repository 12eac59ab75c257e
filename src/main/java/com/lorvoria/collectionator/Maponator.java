/*
 * Pairs keys with values by position into an unmodifiable map.
 */
package com.lorvoria.collectionator;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Maponator
{
  private Maponator() {}

  public static <K, V> Map<K, V> fromParallelLists(List<K> ks, List<V> vs) {
    Map<K, V> r = new HashMap<K, V>();

    Iterator<K> ki = ks.iterator();
    Iterator<V> vi = vs.iterator();

    // Only ks drives the loop, so vs needs at least as many elements; surplus values are ignored,
    // and a repeated key keeps its later value.
    while (ki.hasNext()) {
      K k = ki.next();
      V v = vi.next();
      r.put(k, v);
    }

    return Collections.unmodifiableMap(r);
  }
}

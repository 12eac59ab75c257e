/*
 * Builds HashMaps from an iterable, keying each value by a function of it, or taking key and value
 * from pairs. When keys collide, the later entry in iteration order replaces the earlier one.
 */
package com.lorvoria.functional.operations;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.data.immutable.P2;

import java.util.HashMap;
import java.util.Map;

/**
 * Index a collection by a function from value to key.
 */
public class Index {
  private Index() {}

  public static <K, V> Map<K, V> index(final Iterable<V> it, final F<V, K> indexer) {
    final Map<K, V> m = new HashMap<>();
    for (final V v : it) {
      m.put(indexer.apply(v), v);
    }
    return m;
  }

  public static <K, V> Map<K, V> indexPairs(final Iterable<P2<K, V>> pairs) {
    final Map<K, V> m = new HashMap<>();
    for (final P2<K, V> p : pairs) {
      m.put(p.a, p.b);
    }
    return m;
  }
}

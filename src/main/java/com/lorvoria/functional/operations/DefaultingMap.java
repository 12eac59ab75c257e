/*
 * Lookup that returns a fixed default for absent keys; entries are copied into a private HashMap
 * at creation, so later changes to the source map do not show.
 */
package com.lorvoria.functional.operations;

import com.lorvoria.functional.data.immutable.P2;

import java.util.HashMap;
import java.util.Map;

import static com.lorvoria.functional.operations.MapUtils.m;

public final class DefaultingMap<K, V> {

  private final Map<K, V> map;
  private final V dephault;

  private DefaultingMap(final Map<K, V> map, final V dephault) {
    this.map = new HashMap<>(map);
    this.dephault = dephault;
  }

  public V get(final K k) {
    // A key mapped to null returns null, not the default.
    return map.containsKey(k) ? map.get(k) : dephault;
  }

  public static <K, V> DefaultingMap<K, V> defaultingMap(final V dephault, final Map<K, V> map) {
    return new DefaultingMap<>(map, dephault);
  }

  public static <K, V> DefaultingMap<K, V> defaultingMap(final V dephault, final P2<K, V> ... pairs) {
    return defaultingMap(dephault, m(pairs));
  }
}

/*
 * Map lookups that return Optional instead of null, map literals, and conversions between maps and
 * pair lists. get is the core: getF, the getOr variants and the doEffect family all route through
 * it, so containsKey decides presence in each of them.
 */
package com.lorvoria.functional.operations;

import com.lorvoria.functional.closures.Effect;
import com.lorvoria.functional.closures.Effect1;
import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.closures.Thunk;
import com.lorvoria.functional.data.immutable.Optional;
import com.lorvoria.functional.data.immutable.P;
import com.lorvoria.functional.data.immutable.P2;
import com.lorvoria.functional.factory.Effects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MapUtils
{
	
	private MapUtils() 
	{
		
	}
	
	public static <K, V> F<K, Optional<V>> getF(final Map<K, V> m)
	{
		return new F<K, Optional<V>>() 
		{
			@Override
			public Optional<V> apply(K s)
			{
				return MapUtils.get(m, s);
			}
		};
	}
	
	public static <K, V> Optional<V> get(Map<K, V> map, K k)
	{
		// Presence is tested with containsKey rather than a null check on get, so a key stored
		// with a null value takes the some branch.
		return map.containsKey(k) ? Optional.some(map.get(k)) : Optional.<V>none();
	}
	
	public static <K, V> V getOrValue(Map<K, V> map, K k, V defaultValue)
	{
		return get(map, k).someOr(defaultValue);
	}
	
	public static <K, V> V getOrThunk(Map<K, V> map, K k, Thunk<V> defaultValue)
	{
		return get(map, k).someOrThunk(defaultValue);
	}
	
	public static <K, V> void doEffect(final Map<K, V> map, K k, final Effect1<V> someEffect, final Effect noneEffect)
	{
		MapUtils.<K, V>get(map, k).effect1(someEffect, noneEffect);
	}
	
	public static <K, V> void doEffectIfExists(final Map<K, V> map, K k, final Effect1<V> someEffect)
	{
		// Effects.noOp fills the absent branch, so only someEffect has any effect.
		doEffect(map, k, someEffect, Effects.noOp);
	}
	
	public static <K, V> void doEffectIfAbsent(final Map<K, V> map, K k, final Effect noneEffect)
	{
		doEffect(map, k, Effects.<V>noOp1(), noneEffect);
	}
	
	/**
	 * Keys are tried in list order and the first present one wins; an empty ks gives none.
	 */
	public static <K, V> Optional<V> tryMultipleKeys(Map<K, V> map, List<K> ks) 
	{
		for(K k : ks) 
			if(map.containsKey(k))
				return Optional.some(map.get(k));
		return Optional.none();
	}
	
	public static <K, V> Map<K, V> m(List<P2<K, V>> ps) 
	{
		// Pairs are put in order, so a repeated key keeps the value from its last pair.
		Map<K, V> map = new HashMap<K, V>(ps.size());
		for(P2<K, V> p : ps) 
			map.put(p.a, p.b);
		return map;
	}
	
	public static <K, V> Map<K, V> m(P2<K, V>... ps) 
	{
		return m(Arrays.asList(ps));
	}
	
	public static <K, V> Map<K, V> mm(K k1, V v1) {
		// Unlike the other mm overloads, this returns an immutable singleton map, and put on it
		// throws UnsupportedOperationException.
		return Collections.singletonMap(k1, v1);
	}
	
	public static <K, V> Map<K, V> mm(K k1, V v1, K k2, V v2) {
		// Later arguments overwrite earlier ones with the same key, so mm(k, 1, k, 2) maps k to 2.
		Map<K, V> map = new HashMap<K, V>(2);
		map.put(k1, v1);
		map.put(k2, v2);
		return map;
	}

	public static <K, V> Map<K, V> mm(K k1, V v1, K k2, V v2, K k3, V v3) {
		Map<K, V> map = new HashMap<K, V>(3);
		map.put(k1, v1);
		map.put(k2, v2);
		map.put(k3, v3);
		return map;
	}

	public static <K, V> Map<K, V> mm(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4) {
		Map<K, V> map = new HashMap<K, V>(4);
		map.put(k1, v1);
		map.put(k2, v2);
		map.put(k3, v3);
		map.put(k4, v4);
		return map;
	}

	public static <K, V> Map<K, V> mm(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4, K k5, V v5) {
		Map<K, V> map = new HashMap<K, V>(5);
		map.put(k1, v1);
		map.put(k2, v2);
		map.put(k3, v3);
		map.put(k4, v4);
		map.put(k5, v5);
		return map;
	}
	
	
	/**
	 * Despite the parameter name, every value is transformed and every entry is kept, in entrySet
	 * iteration order.
	 */
	public static <A, B, C> List<P2<A, C>> mapValues(Map<A, B> input, F<B, C> filter)
	{
		List<P2<A, C>> r = new ArrayList<P2<A, C>>();
		for(Map.Entry<A, B> e: input.entrySet()) {
			A a = e.getKey();
			C c = filter.apply(e.getValue());
			r.add(P.p(a, c));
		}
		return r;
	}

	public static <A, B> List<A> filterKeysByValue(Map<A, B> input, F<B, Boolean> filter)
	{
		List<A> r = new ArrayList<A>();
		for(Map.Entry<A, B> e : input.entrySet()) {
			A a = e.getKey();
			if(filter.apply(e.getValue()))
				r.add(a);
		}
		return r;
	}

	/**
	 * If two keys share a value, only one survives: whichever one entrySet yields last.
	 */
	public static <B, A> Map<B, A> mirror(Map<A, B> map)
	{
		Map<B, A> r = new HashMap<B, A>();
		for(Map.Entry<A, B> entry : map.entrySet())
			r.put(entry.getValue(), entry.getKey());
		return r;
	}

}

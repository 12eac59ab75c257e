/*
 * Static helpers for java.util lists. Most copy into a fresh ArrayList and apply a function
 * element by element, leaving the argument list as it is. The F-returning variants wrap the same
 * operations as function objects so they can be composed. Several helpers delegate to
 * IterableUtils, Fmap and Flatten, and the stateful maps pass a state value from element to
 * element in list order.
 */
package com.lorvoria.functional.operations;

import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.closures.F2;
import com.lorvoria.functional.closures.F3;
import com.lorvoria.functional.closures.Thunk;
import com.lorvoria.functional.composition.Fmap;
import com.lorvoria.functional.data.immutable.Optional;
import com.lorvoria.functional.data.immutable.P;
import com.lorvoria.functional.data.immutable.P2;
import com.lorvoria.functional.data.immutable.Unit;
import com.lorvoria.functional.factory.Fn;
import com.lorvoria.functional.ord.Ordering;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;

/**
 * @see IterableUtils
 * @see MapUtils
 */
public final class ListUtils
{

	
	private ListUtils() 
	{
		
	}
	
	public static <A> Optional<A> maybeHead(List<A> list) {
		if(list.isEmpty())
			return Optional.none();			
		else
			return Optional.some(list.get(0));
	}
	
	/**
	 * Works on a copy and removes by index through the int overload of remove, so ts is untouched;
	 * for [a,b,c] the result is [a,b].
	 */
	public static <T> List<T> initOrDie(List<T> ts) {
		if(ts.isEmpty())
			throw new IllegalArgumentException("No init on empty list");
		else {
			List<T> r = new ArrayList<T>(ts);
			r.remove(ts.size() - 1);
			return r;
		}
	}
	
	/**
	 * t.get() is deferred until the returned thunk is read, and it runs again on every read; each
	 * read gives a fixed-size one-element list.
	 */
	public static <A> Thunk<List<A>> asLazyList(final Thunk<A> t)
	{
		return new Thunk<List<A>>() 
		{
			@Override
			public List<A> get() 
			{
				return Arrays.asList(t.get());
			}	
		};
	}

	public static <T> List<T> add(Collection<T> ts, T t)
	{
		List<T> r = new ArrayList<T>(ts.size() + 1);
		r.addAll(ts);
		r.add(t);
		return r;
	}

	/**
	 * Removes only the first element equal to t; if nothing matches, the result is an unchanged
	 * copy.
	 */
	public static <T> List<T> remove(List<T> ts, T t)
	{
		List<T> r = new ArrayList<T>(ts);
		r.remove(t);
		return r;
	}

	/**
	 * Calls th once per slot, so a thunk that makes fresh objects gives count distinct values; a
	 * negative count makes the ArrayList constructor throw IllegalArgumentException.
	 */
	public static <T> List<T> repeat(Thunk<T> th, int count)
	{
		List<T> r = new ArrayList<T>(count);
		for(int i = 0; i < count; i++)
			r.add(th.get());
		return r;	
	}

	public static <T> List<T> sort(List<T> lts, Comparator<T> ct)
	{
		List<T> r = new ArrayList<T>(lts);
		// Collections.sort is stable, so elements the comparator ties keep their input order.
		Collections.sort(r, ct);
		return r;
	}

	/**
	 * Sort using the elements natural ordering.
	 */
	public static <T extends Comparable<T>> List<T> sort(List<T> ts)
	{
		List<T> r = new ArrayList<T>(ts);
		Collections.sort(r);
		return r;
	}

	public static <T> List<T> fromNullable(T t)
	{
		// null gives the immutable empty list; any other value gives a fixed-size one-element
		// list.
		return t == null? Collections.<T>emptyList() : Arrays.asList(t);
	}

	public static <T> List<T> filter(F<T, Boolean> f, List<T> ts)
	{
		List<T> r = new ArrayList<T>();
		for(T t: ts)
			if(f.apply(t))
				r.add(t);
		return r;
	}

	public static F<List<Node>, List<Node>> filterF(final F<Node, Boolean> p)
	{
		return new F<List<Node>, List<Node>>() 
		{
			@Override
			public List<Node> apply(List<Node> a)
			{
				return ListUtils.filter(p, a);
			}
		};
	}

	public static <T> F<List<T>, Boolean> isEmptyF()
	{
		return new F<List<T>, Boolean>() 
		{
			@Override
			public Boolean apply(List<T> ts)
			{
				return ts.isEmpty();
			}
		};
	}

	public static <T> F<List<T>, Boolean> isNotEmptyF()
	{
		return new F<List<T>, Boolean>() 
		{
			@Override
			public Boolean apply(List<T> ts)
			{
				return !ts.isEmpty();
			}	
		};
	}
	
	public static <A> F<A, List<A>> asListF()
	{
		return new F<A, List<A>>() {
			@Override
			public List<A> apply(A a)
			{
				return Arrays.asList(a);
			}		
		};
	}

	public static <A, B> List<B> filterOpt(F<A, Optional<B>> f, List<A> as)
	{
		return Fmap.fmapOptionalList(f, as);
	}

	/**
	 * Walks both lists in step and stops at the shorter one: lists of 3 and 2 elements give 2
	 * results.
	 */
	public static <A, B, C> List<C> biMap(List<A> as, List<B> bs, F2<A, B, C> f)
	{
		Iterator<A> ai = as.iterator();
		Iterator<B> bi = bs.iterator();
		List<C> r = new ArrayList<C>();
		while(ai.hasNext() && bi.hasNext())
			r.add(f.apply(ai.next(), bi.next()));
		return r;
	}

	/**
	 * Same lockstep walk as biMap, run only for fx's effects; extra elements of the longer list
	 * are ignored.
	 */
	public static <A, B> void beach(List<A> as, List<B> bs, F2<A, B, Unit> fx)
	{
		Iterator<A> ai = as.iterator();
		Iterator<B> bi = bs.iterator();
		while(ai.hasNext() && bi.hasNext())
			fx.apply(ai.next(), bi.next());
	}

	public static <T> Optional<T> first(F<T, Boolean> f, List<T> ts)
	{
		return IterableUtils.first(f, ts);
	}

	public static <A> boolean all(F<A, Boolean> f, List<A> as)
	{
		return IterableUtils.all(f, as);
	}

	public static <A> F<List<A>, Boolean> allF(final F<A, Boolean> f)
	{
		return new F<List<A>, Boolean>() 
		{
			@Override
			public Boolean apply(List<A> as)
			{
				return ListUtils.all(f, as);
			}
		};
	}

	public static <A> boolean any(F<A, Boolean> f, List<A> as)
	{
		return IterableUtils.any(f, as);
	}
	
	public static <A> F<List<A>, Boolean> anyF(final F<A, Boolean> f)
	{
		return new F<List<A>, Boolean>() 
		{
			@Override
			public Boolean apply(List<A> as)
			{
				return ListUtils.any(f, as);
			}
		};
	}

	public static <A> Optional<A> max(List<A> as, F2<A, A, Ordering> ord)
	{
		if(as.isEmpty())
			return Optional.none();
		else {
			Iterator<A> it = as.iterator();
			A max = it.next();
			while(it.hasNext()) {
				A a = it.next();
				// Only a strict GT replaces the current max, so among equal maxima the earliest
				// one is kept.
				if(ord.apply(a, max) == Ordering.GT)
					max = a;
			}
			return Optional.some(max);	
		}
	}
	
	public static <A, B> List<B> bind(F<A, List<B>> f, Collection<A> as)
	{
		// Maps each element to a list, then joins those lists in element order.
		return Flatten.flattenList(Fmap.fmapList(f, as));
	}

	public static <T> Optional<List<T>> tail(List<T> ts)
	{
		if(ts.isEmpty())
			return Optional.none();
		else {
			List<T> r = new ArrayList<T>(ts);
			r.remove(0);
			return Optional.some(r);
		}
	}

	/**
	 * The first size elements go to before and the rest go to after: [a,b,c] with size 2 gives
	 * ([a,b],[c]), and a size of 0 or less puts everything in after.
	 */
	public static <A> P2<List<A>, List<A>> partitionWithSize(List<A> as, int size)
	{
		List<A> before = new ArrayList<A>();
		List<A> after = new ArrayList<A>();
		int i = 0;
		for(A a: as)
			(i++ < size ? before : after).add(a);
		return P.p(before, after);
	}

	/**
	 * Each call gets the state returned by the previous call, starting from initial, and the last
	 * state is returned beside the mapped values, so the elements must be visited in list order.
	 */
	public static <A, B, State> P2<List<B>, State> fmapS(List<A> as, F2<A, State, P2<B, State>> f, State initial)
	{
		List<B> r = new ArrayList<B>();
		State state = initial;
		for(A a: as) {
			P2<B, State> p = f.apply(a, state);
			state = p.b;
			r.add(p.a);
		}
		return P.p(r, state);
	}

	/**
	 * Same state passing as fmapS, and f also receives each element's zero-based position.
	 */
	public static <A, B, State> P2<List<B>, State> fmapIS(List<A> elements, F3<A, Integer, State, P2<B, State>> f, State initial)
	{
		List<B> r = new ArrayList<B>(elements.size());
		State state = initial;
		int index = 0;
		for(A element: elements) {
			P2<B, State> p = f.apply(element, index, state);
			r.add(p.a);
			state = p.b;
			index++;
		}
		return P.p(r, state);
	}

	/**
	 * Groups runs of consecutive elements whose f results are equal, in order: with f as parity,
	 * [1,3,2,5] gives [(odd,[1,3]),(even,[2]),(odd,[5])]. Equal keys that are not adjacent still
	 * form separate groups.
	 */
	public static <A, B> List<P2<B, List<A>>> altSplit(F<A, B> f, List<A> input)
	{
		List<P2<B, List<A>>> r = new ArrayList<P2<B, List<A>>>();
		List<A> cur = new ArrayList<A>();
		Optional<B> curType = Optional.<B>none();
		for(A a: input) {
			B b = f.apply(a);
			// curType starts as none, so the first element always opens a new group.
			if(curType.equals(Optional.some(b))) {
				cur.add(a);
			} else {
				if(!cur.isEmpty()) {
					// cur is non-empty only after curType has been set, so iterating curType here
					// unwraps that group's key.
					for(B b_ : curType) 
						r.add(P.p(b_, cur));
				}
				// A new list is allocated instead of clearing cur, because the old one is now held
				// in a pair inside r.
				cur = new ArrayList<A>();
				curType = Optional.some(b);
				cur.add(a);
			}
		}
		// The loop never closes the final run, so it is added here.
		if(!cur.isEmpty()) {
			for(B b_ : curType) 
				r.add(P.p(b_, cur));
		}
		return r;
	}

	public static <T> List<T> take(int n, List<T> ts)
	{
		// When ts is longer than n, the result is a subList view backed by ts rather than a copy;
		// otherwise ts itself is returned.
		return ts.size() > n ? ts.subList(0, n) : ts;
	}

	public static <A, B, A_, B_> List<P2<A_, B_>> mapPairs(List<P2<A, B>> ps, F<A, A_> f, F<B, B_> g)
	{
		List<P2<A_, B_>> r = new ArrayList<P2<A_, B_>>(ps.size());
		for(P2<A, B> p : ps)
			r.add(P.p(f.apply(p.a), g.apply(p.b)));
		return r;
	}
	
	public static <A, A_, B> List<P2<A_, B>> mapPairsA(List<P2<A, B>> list, F<A, A_> f)
	{
		// The second components pass through Fn.identity, so only the first ones change.
		return mapPairs(list, f, Fn.<B>identity());		
	}
	
	public static <A, B, B_> List<P2<A, B_>> mapPairsB(List<P2<A, B>> list, F<B, B_> f)
	{
		return mapPairs(list, Fn.<A>identity(), f);		
	}

}

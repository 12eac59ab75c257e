package com.lorvoria.functional.composition;

import com.lorvoria.functional.closures.Effect1;
import com.lorvoria.functional.closures.F;
import com.lorvoria.functional.closures.F2;
import com.lorvoria.functional.closures.Thunk;
import com.lorvoria.functional.data.immutable.Optional;
import com.lorvoria.functional.data.immutable.P2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Fmap
{
  private Fmap() {}

  /**
   * Returns a list from applying the given function to each element of the given collection.
   *
   * @param as The collection to apply the function to.
   * @param f  The function to apply.
   * @return A list from applying the given function to each element of the given collection.
   */
  public static <A, B> List<B> map(Collection<A> as, F<A, B> f) {
    return fmapList(f, as);
  }

  /**
   * Returns a list whose elements are the result of applying the given function to
   * the elements of the given list.
   *
   * @param f  A function to apply to the elements of the given list.
   * @param as A list of values to apply the function to.
   * @return A list whose elements are the result of applying the given function to
   *         the elements of the given list.
   */
  public static <A, B> Collection<B> fmap(final F<A, B> f, final Collection<A> as) {
    return fmapList(f, as);
  }

  public static <A, B> List<B> fmapList(final F<A, B> f, final Collection<A> as) {
    // The list is presized to the input size, since there is exactly one output per input.
    List<B> out = new ArrayList<B>(as.size());
    for (A a : as) {
      // Order follows the iteration of the input. Null results are kept.
      out.add(f.apply(a));
    }
    return out;
  }

  public static <A, B> List<List<B>> fmapNestedList(final F<A, B> f, final List<List<A>> as)
  {
    List<List<B>> r = new ArrayList<List<B>>(as.size());
    // The nesting is preserved, so the inner list at index i maps to the inner list at index i.
    for (List<A> a : as)
      r.add(fmapList(f, a));
    return r;
  }

  /**
   * Applies the given function to the product of a delayed evaluation of the given
   * function returning A and a given function from A to B resulting in a delayed
   * evaluation of the given function resulting in a value of type B.
   *
   * @param f f
   * @param fa fa
   * @return A lazy function that evaluates the given function and applies the given function
   *         from A to B to the result.
   */
  public static <A, B> Thunk<B> fmap(final F<A, B> f, final Thunk<A> fa)
  {
    return new Thunk<B>()
    {
      public B get()
      {
        // fa is evaluated on each get(), and f is applied to that result.
        return f.apply(fa.get());
      }
    };
  }

  /** Returns a new collection of applying the given partial function to the given collection. */
  public static <I, O> Collection<O> fmapOptional(final F<I, Optional<O>> f, final Collection<I> input) {
    return fmapOptionalList(f, input);
  }

  public static <I, O> List<O> fmapOptionalList(final F<I, Optional<O>> f, final Collection<I> input) {
    final List<O> list = new ArrayList<O>();
    final Effect1<O> addEffect = new Effect1<O>()
    {
      public void perform(O o)
      {
        list.add(o);
      }
    };
    for (I i : input) {
      final Optional<O> oo = f.apply(i);
      // For each input, at most one element is added, and none is added for a None result. The
      // output can therefore be shorter than the input.
      oo.forEach(addEffect);
    }
    return list;
  }

  /** Returns a map with the corresponding values to the given keys via the given function. */
  public static <K, V> Map<K, V> fmapToMap(final F<K, V> f, final Iterable<K> keys) {
    // If keys repeat, f is still applied each time, and the last result is the one kept.
    final Map<K, V> r = new HashMap<K, V>();
    for (final K k : keys) {
      final V v = f.apply(k);
      r.put(k, v);
    }
    return r;
  }

  /**
   * Returns a new map with the same keys as the given map, whose values are the result
   * of applying the given function to each key and its value.
   *
   * @param f     The function to apply to each key and value.
   * @param input The map to transform.
   * @return A new map whose values are the result of applying the given function
   *         to the entries of the given map.
   */
  public static <K, A, B> Map<K, B> fmapMap(final F2<K, A, B> f, final Map<K, A> input)
  {
    // Keys are reused as they are. Only the values are recomputed, with f seeing both key and
    // value.
    final Map<K, B> r = new HashMap<K, B>(input.size());
    for (Map.Entry<K, A> entry : input.entrySet())
    {
      final K k = entry.getKey();
      final A v = entry.getValue();
      r.put(k, f.apply(k, v));
    }
    return r;
  }

  /**
   * Delays applying the given function to each element of the given list until the
   * returned thunk is called.
   *
   * @param f f
   * @param list list
   * @return A lazy function that when called applies the given function producing a list of B values.
   */
  public static <A, B> Thunk<List<B>> fmapLazyList(final F<A, B> f, final List<A> list) {
    return new Thunk<List<B>>() {

      public List<B> get() {
        // The list is remapped on every get(), so changes to the list after creation are visible.
        return fmapList(f, list);
      }
    };
  }

  /** Lifts the given function to a function on Lists. */
  public static <A, B> F<List<A>, List<B>> fmapListF(final F<A, B> f)
  {
    return new F<List<A>, List<B>>()
    {
      public List<B> apply(List<A> as)
      {
        return fmapList(f, as);
      }
    };
  }

  public static <A, B, C> F<A, List<C>> fmapListCompose(final F<B, C> f, final F<A, List<B>> g)
  {
    // g runs first, and then f is mapped over each element of g's list.
    return Compose.compose(fmapListF(f), g);
  }

  public static <A, B> Optional<P2<A, B>> mapFirst(final Iterable<A> as, final F<A, Optional<B>> f)
  {
    for (A a : as)
    {
      final Optional<B> b = f.apply(a);
      // This returns the element together with the first Some result. For example, if a1 gives
      // none and a2 gives some(b), the result pairs a2 with b.
      if (b.isSome())
        return Optional.some(a).and(b);
    }
    return Optional.none();
  }
}

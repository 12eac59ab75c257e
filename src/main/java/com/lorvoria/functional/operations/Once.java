/*
 * Wraps thunks so their getter runs at most once and later reads return the cached value; onceify
 * applies the same caching to an Effect.
 */
package com.lorvoria.functional.operations;

import com.lorvoria.functional.closures.Effect;
import com.lorvoria.functional.closures.Thunk;
import com.lorvoria.functional.data.immutable.Optional;
import com.lorvoria.functional.factory.Effects;

public final class Once {
	
	private Once() 
	{
		
	}
	
	public static Effect onceify(Effect e) 
	{
		return Effects.thunkUnitToEffect(onceifyThunk(e));
	}
	
	public static <T>  Thunk<T> onceifyThunk(Thunk<T> getter) 
	{
		// A thunk that is already cached is returned as is, so no second wrapper is added.
		return getter instanceof CachedThunk ? getter : new CachedThunk<T>(getter);
	}
	
	private static class CachedThunk<T> extends Thunk<T> {
		
		private volatile Optional<T> value;
		private final Thunk<T> getter;
			
		public CachedThunk(Thunk<T> getter) 
		{
			this.getter = getter;
			value = Optional.none();
		}

		@Override
		public T get() 
		{
			// The volatile read skips the lock once a value is set, and the check inside the lock
			// keeps racing threads from both calling getter; if getter throws, value stays none
			// and the next call tries again.
			if(value.isNone()) {
				synchronized (this) {
					if(value.isNone())
						value = Optional.some(getter.get());
				}
			}
			return value.someOrDie();
		}
	}
	
}

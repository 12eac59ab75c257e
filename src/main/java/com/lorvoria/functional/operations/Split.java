package com.lorvoria.functional.operations;

import com.lorvoria.functional.closures.F;

import java.util.ArrayList;
import java.util.List;

public class Split {

	private Split() 
	{
		
	}
	
	/**
	 * Split at each separator, giving every separator a group of its own. Empty groups are dropped. e.g.
	 * 
	 * splitIntoGroupsWithAGroupForEachSeparator(isComma, [1, ',', 2, 4]) == [[1], [','], [2, 4]]
	 * 
	 * Note: Not a fmap.
	 */
	public static <T> List<List<T>> splitIntoGroupsWithAGroupForEachSeparator(
		F<T, Boolean> filter, List<T> ts)
	{
		ListOfLists<T> r = new ListOfLists<T>();
		for(T t : ts) 
			if(filter.apply(t)) {
				r.closeCurrentList();
				r.add(t);
				r.closeCurrentList();
			}
			else
				r.add(t);
		return r.closeAndGetContents();
	}
	
	/**
	 * Split at each separator, dropping the separators and empty groups. e.g.
	 * 
	 * splitIntoGroups(isComma, [1, ',', 2, 4, ',', 2]) == [[1], [2, 4], [2]]
	 * 
	 * Note: Not a fmap.
	 */
	public static <T> List<List<T>> splitIntoGroups(F<T, Boolean> filter, List<T> ts)
	{
		ListOfLists<T> r = new ListOfLists<T>();
		for(T t : ts) 
			if(filter.apply(t))
				r.closeCurrentList();
			else
				r.add(t);
		return r.closeAndGetContents();
	}

	/**
	 * Collects groups; empty groups are never added.
	 */
	private static class ListOfLists<T> {
		
		private final List<List<T>> contents = new ArrayList<List<T>>();
		final List<T> mutable = new ArrayList<T>();
		
		public void add(T t) 
		{
			mutable.add(t);
		}
		
		public void closeCurrentList() 
		{
			if(!mutable.isEmpty()) {
				// Copies before clearing, because the buffer is reused for the next group.
				contents.add(new ArrayList<T>(mutable));
				mutable.clear();
			}
		}
		
		/**
		 * Flushes the final group; the returned list is the internal one, so call this once at the
		 * end.
		 */
		public List<List<T>> closeAndGetContents() 
		{
			closeCurrentList();
			return contents;
		}
	}

}

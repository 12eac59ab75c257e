/*
 * Joins each run of consecutive sublists that satisfy f into one new list and passes the others
 * through unchanged, keeping order: with f true for A and B but not C, [A,B,C] becomes [A+B, C].
 */
package com.lorvoria.functional.operations;

import com.lorvoria.functional.closures.F;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MergeContiguous {

	private MergeContiguous() 
	{
		
	}
	
	public static <T> List<List<T>> mergeContiguous(List<List<T>> tss, F<List<T>, Boolean> f)
	{
		List<List<T>> r = new ArrayList<List<T>>();
		Iterator<List<T>> i = tss.iterator();
		boolean gathering = false;
		List<T> gathered = null;
		while (i.hasNext()) {
			List<T> ts = i.next();
			boolean b = f.apply(ts);
			if(gathering) {
				if(b) gathered.addAll(ts);
				else {
					r.add(gathered);
					gathering = false;
					r.add(ts);
				}
			} else {
				if(b) {
					gathering = true;
					gathered = new ArrayList<T>();
					gathered.addAll(ts);
				}
				else
					r.add(ts);	
			}
		}
		// Adds a run that reaches the end of the input.
		if(gathering) r.add(gathered);
		return r;
	}

}

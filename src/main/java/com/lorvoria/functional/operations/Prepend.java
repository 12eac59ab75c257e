/*
 * Builds a new list with head followed by tail's elements, leaving tail as it is.
 */
package com.lorvoria.functional.operations;

import java.util.ArrayList;
import java.util.List;

public final class Prepend 
{
	private Prepend()
	{
		
	}
	
	public static <T> List<T> prependToList(T head, List<T> tail) 
	{
		ArrayList<T> ts = new ArrayList<T>();
		ts.add(head);
		ts.addAll(tail);
		return ts;
	}
	
}

/*
 * Deprecated alias for F<A, Boolean> that adds no members.
 */
package com.lorvoria.functional.closures;

@Deprecated
public interface Predicate<A> extends F<A, Boolean>{}

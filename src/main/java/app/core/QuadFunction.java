package app.core;

import kotlin.Function;

/**
 * Untyped four-argument function; callers cast arguments and result themselves.
 */
public interface QuadFunction extends Function {
	Object invoke(Object obj, Object obj2, Object obj3, Object obj4);
}

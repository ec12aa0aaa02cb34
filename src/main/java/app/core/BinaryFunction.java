/*
 * Two-argument function with untyped arguments and an untyped result.
 */
package app.core;

public interface BinaryFunction {
    Object invoke(Object obj, Object obj2);
}

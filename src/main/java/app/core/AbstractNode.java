/*
 * Declares an empty, generic abstract base type that has no members.
 */
package app.core;

public abstract class AbstractNode<T> {
}

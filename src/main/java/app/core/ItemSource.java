/*
 * Marker interface combining CoroutineScopeOwner and Transformer, with no members of its own.
 */
package app.core;

public interface ItemSource extends CoroutineScopeOwner, Transformer {
}

package app.core;

/**
 * Base of the static collection helpers.
 */
public abstract class CollectionBase {
}

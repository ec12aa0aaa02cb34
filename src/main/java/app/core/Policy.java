package app.core;

/**
 * A policy that WrappedPolicy can wrap with a transformer.
 */
public interface Policy {
}

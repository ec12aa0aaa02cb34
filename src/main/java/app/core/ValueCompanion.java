package app.core;

/**
 * Companion of Value, shared as Value.EMPTY.
 */
public final class ValueCompanion {
}

package app.core;

/**
 * The value a cancelled future holds.
 */
public final class CancellationState {
}

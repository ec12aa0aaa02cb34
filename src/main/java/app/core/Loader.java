package app.core;

/**
 * Declares no members of its own; everything comes from Loader2.
 */
public interface Loader extends Loader2 {
}

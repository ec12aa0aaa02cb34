package app.core;

/**
 * Tag type for handlers of uncaught errors; it declares no members.
 */
public interface BaseCallback {
}

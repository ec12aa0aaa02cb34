package app.core;

/**
 * Owner of a ViewDrawListener: the object that watches a view's draws.
 */
public interface DrawTracker {
}

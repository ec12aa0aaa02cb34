package app.core;

/**
 * A job as a context element: whether it is still active.
 */
public interface ActiveJob {
    boolean isActive();
}

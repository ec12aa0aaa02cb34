package app.core;

/**
 * A child's handle as its parent job sees it.
 */
public interface JobHandleListener {
    /**
     * Returns true when the parent takes care of the child's failure.
     */
    boolean childCancelled(Throwable th);
}

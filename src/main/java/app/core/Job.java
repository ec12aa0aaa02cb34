package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A job's state cell: JobUtils.EMPTY, a single handler, a handler list, or the final state once
 * the job completes (an ExceptionResult when it failed or was cancelled).
 */
public abstract class Job {
    public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(Job.class, Object.class, "_state");
    private volatile Object _state = JobUtils.EMPTY;
}

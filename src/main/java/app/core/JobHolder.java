package app.core;

import java.util.concurrent.CancellationException;

/**
 * A job that handler nodes attach to. Cancelling stores the cause as the final state and tells the
 * single handler installed, if there is one.
 */
public class JobHolder extends Job implements ActiveJob {

    @Override // app.core.ActiveJob
    public boolean isActive() {
        Object state = stateUpdater.get(this);
        return state == JobUtils.EMPTY || (state instanceof CancellableHandle && ((CancellableHandle) state).isActive());
    }

    /**
     * Whether this job handles a failure itself. A plain job does not, so it goes to its parent.
     */
    public boolean handleException(Throwable th) {
        return false;
    }

    public final CancellationException getCancellationException() {
        Object state = stateUpdater.get(this);
        Throwable cause = state instanceof ExceptionResult ? ((ExceptionResult) state).exception : null;
        if (cause instanceof CancellationException) {
            return (CancellationException) cause;
        }
        CancellationException exception = new CancellationException("Job was cancelled");
        exception.initCause(cause);
        return exception;
    }

    /**
     * A child's cancellation is normal and leaves this job running; any other failure cancels it.
     */
    public boolean onChildCancelled(Throwable th) {
        if (th instanceof CancellationException) {
            return true;
        }
        return cancel(th) && handleException(th);
    }

    public final void onParentCancelled(JobHolder parent) {
        cancel(parent.getCancellationException());
    }

    public final boolean cancel(Throwable cause) {
        while (true) {
            Object state = stateUpdater.get(this);
            if (state != JobUtils.EMPTY && !(state instanceof CancellableHandle)) {
                // Already complete: the final state stays.
                return false;
            }
            if (stateUpdater.compareAndSet(this, state, new ExceptionResult(cause, false))) {
                if (state instanceof JobHandle) {
                    ((JobHandle) state).onCancelled(cause);
                }
                return true;
            }
        }
    }
}

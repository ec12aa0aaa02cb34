package app.core;

/**
 * A cancellable continuation as the handler of its parent job sees it. Cancelling resumes delegate
 * with the cause.
 */
public final class CancellableTask {
    public final Resumable delegate;
    public final boolean reusable;
    public Disposable parentHandle;

    public CancellableTask(Resumable delegate, boolean reusable) {
        this.delegate = delegate;
        this.reusable = reusable;
    }

    public final Throwable getCancellationCause(JobHolder parent) {
        return parent.getCancellationException();
    }

    public final boolean isReusable() {
        return this.reusable;
    }

    public final void cancel(Throwable cause) {
        this.delegate.resumeWith(new ResultFailure(cause));
    }

    public final void detachChild() {
        Disposable handle = this.parentHandle;
        if (handle != null) {
            handle.dispose();
            this.parentHandle = null;
        }
    }
}

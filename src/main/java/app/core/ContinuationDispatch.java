package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.CoroutineContext;

/**
 * Wraps a continuation for dispatch. threadState is what its context installs on the thread that
 * resumes it; the reusable slot holds REUSABLE_CLAIMED, a cancel cause, or null.
 */
public final class ContinuationDispatch implements Resumable {
    public static final AtomicReferenceFieldUpdater reusableStateUpdater = AtomicReferenceFieldUpdater.newUpdater(ContinuationDispatch.class, Object.class, "_reusableCancellableContinuation");
    private volatile Object _reusableCancellableContinuation;
    public final Resumable continuation;
    public final Object threadState;

    public ContinuationDispatch(Resumable continuation, Object threadState) {
        this.continuation = continuation;
        this.threadState = threadState;
    }

    @Override // app.core.Resumable
    public final CoroutineContext getContext() {
        return this.continuation.getContext();
    }

    @Override // app.core.Resumable
    public final void resumeWith(Object result) {
        this.continuation.resumeWith(result);
    }
}

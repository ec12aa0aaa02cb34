/*
 * Job completion handle whose reaction to cancellation is chosen by an int kind. Kind 0 cancels a
 * CancellableTask, and kind 1 passes the cause to a CompletionCallback. Any other kind resumes a
 * Resumable with the job's final state. Only kind 0 reports that it acts while the job is
 * cancelling. Kind 0 and the default kind take their information from the job through getJob, not
 * from the throwable passed in. For a reusable continuation, kind 0 races on the reusable-state
 * slot with compare-and-set. A claimed slot receives the cause in place of an immediate cancel, a
 * slot that already holds a Throwable is left alone, and any other value is cleared before
 * cancelling.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ResumeTask extends JobHandle {
    public final int kind;
    public final Object target;

    public ResumeTask(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override // app.core.JobHandle
    public final boolean isCancelling() {
        // True only for kind 0.
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                return false;
            default:
                return false;
        }
    }

    @Override // app.core.JobHandle
    public final void onCancelled(Throwable th) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                CancellableTask continuation = (CancellableTask) obj;
                // The cause comes from the job's state, and the th argument is not used in this
                // branch.
                Throwable cause = continuation.getCancellationCause(getJob());
                if (continuation.isReusable()) {
                    ContinuationDispatch dispatched = (ContinuationDispatch) continuation.delegate;
                    AtomicReferenceFieldUpdater updater = ContinuationDispatch.reusableStateUpdater;
                    // A claimed reusable slot takes the cause; any other slot is cleared and the continuation is cancelled below.
                    retry:
                    while (true) {
                        // The slot is read again on each pass, because another thread can change
                        // it between the read and the compare-and-set.
                        Object state = updater.get(dispatched);
                        MarkerSymbol claimed = ContinuationSymbols.REUSABLE_CLAIMED;
                        // The claimed marker is compared with JobUtils.areEqual.
                        if (JobUtils.areEqual(state, claimed)) {
                            do {
                                // Once the cause is stored in a claimed slot, the method returns
                                // without calling cancel.
                                if (updater.compareAndSet(dispatched, claimed, cause)) {
                                    return;
                                }
                            } while (updater.get(dispatched) == claimed);
                            // If the slot stopped being the claimed marker before the swap
                            // succeeded, the whole check starts again with the new value.
                            continue;
                        }
                        // A slot that already holds a Throwable is left alone, and no cancel
                        // follows.
                        if (state instanceof Throwable) {
                            return;
                        }
                        do {
                            // Any other value is cleared to null before the cancel below; a failed
                            // swap retries only while the slot still holds the same value.
                            if (updater.compareAndSet(dispatched, state, null)) {
                                break retry;
                            }
                        } while (updater.get(dispatched) == state);
                    }
                }
                continuation.cancel(cause);
                // Only non-reusable continuations are detached from their parent after cancelling.
                if (!continuation.isReusable()) {
                    continuation.detachChild();
                }
                return;
            }
            case 1:
                ((CompletionCallback) obj).invoke(th);
                return;
            default: {
                Job job = getJob();
                // Reads the job's raw final state directly through the job's state updater.
                Object result = Job.stateUpdater.get(job);
                boolean failed = result instanceof ExceptionResult;
                Resumable continuation = (Resumable) obj;
                if (failed) {
                    // An ExceptionResult state resumes the continuation with a failure that wraps
                    // its exception.
                    continuation.resumeWith(AnimationUtil.createFailure(((ExceptionResult) result).exception));
                    return;
                } else {
                    // Any other state is unboxed and given to the continuation as its value.
                    continuation.resumeWith(JobUtils.unboxState(result));
                    return;
                }
            }
        }
    }
}

package app.core;

import kotlin.coroutines.CoroutineContext;

/**
 * The suspended state of ResponseHandler.collect: its label, the result it resumes with, and the
 * checked collector it keeps across the suspension. Resuming re-enters collect with this frame,
 * then passes the outcome to the caller's continuation.
 */
public final class CollectContinuation implements Resumable {
    public final ResponseHandler owner;
    public final Resumable completion;
    public int label;
    public Object result;
    public BaseResumable safeCollector;

    public CollectContinuation(ResponseHandler owner, Resumable completion) {
        this.owner = owner;
        this.completion = completion;
    }

    @Override
    public final CoroutineContext getContext() {
        return completion.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        this.result = result;
        // The high bit tells collect to reuse this frame.
        this.label |= Integer.MIN_VALUE;
        Object outcome;
        try {
            outcome = owner.collect((Flow) safeCollector, this);
        } catch (Throwable e) {
            completion.resumeWith(new ResultFailure(e));
            return;
        }
        if (outcome != CoroutineState.COROUTINE_SUSPENDED) {
            completion.resumeWith(outcome);
        }
    }
}

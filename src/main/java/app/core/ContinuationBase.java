package app.core;

import kotlin.coroutines.CoroutineContext;

/**
 * Base of the hand-written continuation frames. resumeWith runs invokeSuspend and hands its
 * outcome to the completion, walking up a chain of frames in a loop rather than by recursion.
 */
public abstract class ContinuationBase implements Resumable {
    public final Resumable completion;

    public ContinuationBase(Resumable completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    /**
     * A new frame of this block for value; only blocks that can be started again override it.
     */
    public Resumable create(Object value, Resumable completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    public final Resumable getCompletion() {
        return this.completion;
    }

    @Override // app.core.Resumable
    public CoroutineContext getContext() {
        return this.completion.getContext();
    }

    @Override // app.core.Resumable
    public final void resumeWith(Object result) {
        ContinuationBase current = this;
        Object param = result;
        while (true) {
            Resumable completion = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                // A suspended frame is resumed later by whoever holds it.
                if (outcome == CoroutineState.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable th) {
                outcome = new ResultFailure(th);
            }
            if (!(completion instanceof ContinuationBase)) {
                completion.resumeWith(outcome);
                return;
            }
            current = (ContinuationBase) completion;
            param = outcome;
        }
    }
}

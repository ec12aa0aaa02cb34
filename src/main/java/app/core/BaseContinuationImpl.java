package app.core;

import kotlin.coroutines.CoroutineContext;

/**
 * A continuation frame that keeps its own context, by default the one of its completion.
 */
public abstract class BaseContinuationImpl extends ContinuationBase {
    public final CoroutineContext context;

    public BaseContinuationImpl(Resumable completion) {
        this(completion, completion != null ? completion.getContext() : null);
    }

    public BaseContinuationImpl(Resumable completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    @Override // app.core.ContinuationBase
    public final CoroutineContext getContext() {
        return this.context;
    }
}

package app.core;

import kotlin.coroutines.CoroutineContext;

/**
 * Wraps the collector given to collect: values are emitted through it with the collecting
 * coroutine's context, and it is released when collecting ends.
 */
public final class CheckedCollector implements Flow, BaseResumable {
    public final Flow collector;
    public final CoroutineContext collectContext;

    public CheckedCollector(Flow collector, CoroutineContext collectContext) {
        this.collector = collector;
        this.collectContext = collectContext;
    }

    @Override
    public final Object emit(Object value, Resumable continuation) {
        return collector.emit(value, continuation);
    }

    @Override
    public final void releaseIntercepted() {
        // Nothing is intercepted by this wrapper, so there is nothing to give back.
    }
}

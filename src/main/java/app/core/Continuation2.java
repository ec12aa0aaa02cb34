package app.core;

import kotlin.coroutines.CoroutineContext;

/**
 * Continuation that exposes its context and is resumed with a single result object.
 */
public interface Continuation2 {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}

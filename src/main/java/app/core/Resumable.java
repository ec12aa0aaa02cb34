/*
 * Callback that exposes a coroutine context and accepts a result object.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public interface Resumable {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}

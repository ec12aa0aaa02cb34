package app.core;

import kotlin.coroutines.CoroutineContext;

/**
 * Interface with one method that gives the Kotlin CoroutineContext belonging to the implementing
 * object.
 */
public interface CoroutineScopeOwner {
    CoroutineContext getCoroutineContext();
}

package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class CoroutineContexts {
    /**
     * Both are the stdlib's empty context: no element, and plus returns the other context.
     */
    public static final CoroutineContext EMPTY = EmptyCoroutineContext.INSTANCE;
    public static final CoroutineContext DEFAULT = EmptyCoroutineContext.INSTANCE;
}

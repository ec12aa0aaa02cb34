package app.core;

import kotlin.coroutines.CoroutineContext;

public abstract class JobKeyHolder {
    /**
     * The key under which a context holds its job.
     */
    public static final CoroutineContext.Key KEY = new CoroutineContext.Key() {
    };
}

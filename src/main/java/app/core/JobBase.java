package app.core;

import kotlin.coroutines.CoroutineContext;

/**
 * A job that runs as a coroutine in context.
 */
public abstract class JobBase extends JobHolder {
    public final CoroutineContext context;
    public final boolean active;

    public JobBase(CoroutineContext context, boolean active) {
        this.context = context;
        this.active = active;
    }
}

package app.core;

/**
 * Base of the dispatchers that run coroutine tasks.
 */
public abstract class Coroutines {
    /** Finds a dispatcher among the elements of a coroutine context. */
    public static final Object Key = new Object();

    /** A view of this dispatcher that runs at most parallelism tasks at once, named name if not null. */
    public abstract Coroutines limitedParallelism(int parallelism, String name);
}

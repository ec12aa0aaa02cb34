package app.core;

/**
 * Runs through another dispatcher and shows a name of its own.
 */
public final class NamedDispatcher extends Coroutines {
    public final Coroutines dispatcher;
    public final String name;

    public NamedDispatcher(Coroutines dispatcher, String name) {
        this.dispatcher = dispatcher;
        this.name = name;
    }

    @Override
    public final Coroutines limitedParallelism(int parallelism, String name) {
        return dispatcher.limitedParallelism(parallelism, name);
    }

    @Override
    public final String toString() {
        return name;
    }
}

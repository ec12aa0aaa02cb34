package app.core;

/**
 * A request in a SetHolder: it can be started, cleared and asked whether it is done or cleared.
 */
public interface ReleasableSetFlushListener {
    void start();

    void clear();

    boolean isDone();

    boolean isCleared();
}

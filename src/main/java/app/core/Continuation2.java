package app.core;

/**
 * Continuation that exposes its context and is resumed with a single result object.
 */
public interface Continuation2 {
    ContextElement getContext();

    void resumeWith(Object obj);
}

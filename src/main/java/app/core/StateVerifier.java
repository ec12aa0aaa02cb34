package app.core;

/**
 * Catches use of a pooled object after it went back to its pool.
 */
public final class StateVerifier {
    public volatile boolean released;

    public final void check() {
        if (released) {
            throw new IllegalStateException("Already released");
        }
    }
}

package app.core;

/**
 * Lets a Loader2 register and unregister.
 */
public interface Listener {
    void addListener(Loader2 loader2);

    void removeListener(Loader2 loader2);
}

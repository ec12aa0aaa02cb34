package app.core;

/**
 * Told the size of a target once it is known.
 */
public interface TargetCallback {
    void onSizeReady(int width, int height);
}

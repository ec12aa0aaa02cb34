package app.core;

/**
 * Follows the start, stop and destroy of the screen that owns it.
 */
public interface Loader2 {
    void onStart();

    void onStop();

    void onDestroy();
}

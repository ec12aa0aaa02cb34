package app.core;

/**
 * Has teardown() called when the owner that set it up goes away.
 */
public interface StartupHook {
    void teardown();
}

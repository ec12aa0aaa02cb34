package app.core;

/**
 * A resource that does work (e.g. preparing a bitmap to draw) off the main thread before use.
 */
public interface Initializable {
    void initialize();
}

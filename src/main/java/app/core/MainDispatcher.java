package app.core;

/**
 * The main thread dispatcher; inner is its immediate form.
 */
public class MainDispatcher implements DelayProvider {
    public MainDispatcher inner;
}

package app.core;

/**
 * The event store as the uploader sees it: cleanUp drops events too old to send.
 */
public interface DependencyProvider {
    int cleanUp();
}

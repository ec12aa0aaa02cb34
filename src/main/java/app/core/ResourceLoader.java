package app.core;

/**
 * Reads files from the class path through classLoader.
 */
public final class ResourceLoader {
    public final ClassLoader classLoader;

    public ResourceLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }
}

package app.core;

/**
 * Something that can drop everything it holds in memory.
 */
public interface Clearable {
    void clearMemory();
}

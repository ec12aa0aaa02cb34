package app.core;

/**
 * Something that can run delayed tasks.
 */
public interface DelayProvider {
}

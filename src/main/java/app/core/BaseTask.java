package app.core;

/**
 * Common base of AbstractTask and NoOpTask; it declares nothing itself.
 */
public abstract class BaseTask {
}

package app.core;

/**
 * A suspending lambda, which reports how many parameters it takes.
 */
public interface SuspendFunction {
    int getArity();
}

/*
 * Argument checks that throw IllegalArgumentException on bad input; a parallelism of 0 or less
 * fails, and 1 passes.
 */
package app.core;

/**
 * Argument checks for the dispatchers.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + parallelism);
        }
    }
}

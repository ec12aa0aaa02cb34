package app.core;

import java.util.Random;

/**
 * One Random per thread, made on the thread's first get().
 */
public final class ThreadLocalRandomHolder extends ThreadLocal<Random> {
    @Override
    protected final Random initialValue() {
        return new Random();
    }
}

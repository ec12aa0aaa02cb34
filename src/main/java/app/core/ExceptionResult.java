/*
 * Pairs a Throwable with an int handled flag that can be changed atomically through a shared
 * static field updater.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class ExceptionResult {
    /**
     * The updater finds the field by the exact name in the string, so renaming the volatile field
     * without changing the string breaks it.
     */
    public static final AtomicIntegerFieldUpdater handledUpdater = AtomicIntegerFieldUpdater.newUpdater(ExceptionResult.class, "_handled$volatile");
    private volatile int _handled$volatile;
    public final Throwable exception;

    public ExceptionResult(Throwable throwable, boolean bl) {
        this.exception = throwable;
        // The flag is stored as 1 for true and 0 for false.
        this._handled$volatile = bl ? 1 : 0;
    }

    @Override
    public final String toString() {
        return this.getClass().getSimpleName() + "[" + this.exception + ']';
    }
}

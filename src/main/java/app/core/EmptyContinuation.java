/*
 * Provides two fixed continuations chosen by kind. COMPLETED (kind 0) rejects both resumption and
 * context lookup with IllegalStateException. UNCONFINED, and any other kind, ignores the result it
 * is resumed with and reports CoroutineContexts.DEFAULT as its context.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public final class EmptyContinuation implements Resumable {
    public static final EmptyContinuation COMPLETED = new EmptyContinuation(0);
    public static final EmptyContinuation UNCONFINED = new EmptyContinuation(1);
    public final int kind;

    public EmptyContinuation(int kind) {
        this.kind = kind;
    }

    /**
     * Only kind 0 has custom text; other kinds fall back to Object's class-name-and-hash form.
     */
    public String toString() {
        switch (this.kind) {
            case 0:
                return "This continuation is already complete";
            default:
                return super.toString();
        }
    }

    @Override
    public final void resumeWith(Object result) {
        switch (this.kind) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            default:
                return;
        }
    }

    @Override
    public final CoroutineContext getContext() {
        switch (this.kind) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            default:
                return CoroutineContexts.DEFAULT;
        }
    }
}

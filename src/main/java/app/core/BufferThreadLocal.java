/*
 * Per-thread slot tied to a Supplier; each thread's first read null-checks the owner, then yields
 * null.
 */
package app.core;

public final class BufferThreadLocal extends ThreadLocal<Object> {
    public final Supplier owner;

    public BufferThreadLocal(Supplier owner) {
        this.owner = owner;
    }

    @Override
    public final Object initialValue() {
        owner.getClass();
        return null;
    }
}

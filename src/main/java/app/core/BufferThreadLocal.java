package app.core;

import androidx.emoji2.text.flatbuffer.Utf8Old;

public final class BufferThreadLocal extends ThreadLocal<Object> {
    public final ThreadLocalSupplier owner;

    public BufferThreadLocal(ThreadLocalSupplier owner) {
        this.owner = owner;
    }

    @Override
    public final Object initialValue() {
        // getClass() throws NullPointerException if owner is null. Each thread's first get()
        // builds its own value.
        owner.getClass();
        return Utf8Old.a();
    }
}

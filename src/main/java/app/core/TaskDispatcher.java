package app.core;

import java.util.ArrayDeque;

public abstract class TaskDispatcher extends Coroutines {

    public static final int NONE = 0;

    /**
     * Parallelism is checked first. A non-null name wraps this dispatcher; otherwise this is
     * returned.
     */
    @Override
    public final Coroutines limitedParallelism(int parallelism, String name) {
        Preconditions.checkParallelism(parallelism);
        return name != null ? new NamedDispatcher(this, name) : this;
    }

    /** Queued tasks. */
    public ArrayDeque queue;
    /** Use count; fair uses are counted in the upper 32 bits. */
    public long counter = NONE;
    /** Set once an unfair use was counted; the dispatcher then shuts down when the count drops to zero. */
    public boolean closing;

    public abstract void shutdown();
    public abstract long pendingTaskCount();

    public final void increment(boolean fair) {
        // Fair uses add 1<<32 and unfair uses add 1. For example, one fair and two unfair uses
        // give 0x1_0000_0002.
        counter += fair ? 1L << 32 : 1L;
        if (!fair) closing = true;
    }

    public final void decrement(boolean fair) {
        counter -= fair ? 1L << 32 : 1L;
        // Shutdown happens only once an unfair use has set closing and the combined count reaches
        // zero or below.
        if (counter <= NONE && closing) {
            shutdown();
        }
    }

    /**
     * Runs one queued task on the calling thread. Returns false with no queue or an empty queue.
     */
    public final boolean runNextTask() {
        final var queue = this.queue;
        if (queue == null) return false;
        final var task = (DispatchedTask) (queue.isEmpty() ? null : queue.removeFirst());
        if (task == null) return false;
        task.run();
        return true;
    }
}

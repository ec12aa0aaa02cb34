package app.core;

/**
 * Runs task when run; kind records how it was wrapped.
 */
public final class WrappedRunnable implements Runnable {
    public final Runnable task;
    public final int kind;

    public WrappedRunnable(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.task.run();
    }
}

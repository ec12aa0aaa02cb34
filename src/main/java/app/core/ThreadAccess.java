package app.core;

/**
 * Writes the thread a WaitNode stands for.
 */
public final class ThreadAccess {
    public static final ThreadAccess DEFAULT = new ThreadAccess();

    public final void putThread(WaitNode waitNode, Thread thread) {
        waitNode.thread = thread;
    }
}

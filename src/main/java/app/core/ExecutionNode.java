/*
 * Holds one runnable together with the executor that runs it, and links to another node through
 * next. EMPTY has both fields null.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ExecutionNode {
    public static final ExecutionNode EMPTY = new ExecutionNode();

    public final Runnable runnable;

    public final Executor executor;

    public ExecutionNode next;

    public ExecutionNode() {
        this.runnable = null;
        this.executor = null;
    }

    public ExecutionNode(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}

package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * An {@link Executor} that wraps each task before handing it to another {@link Executor}.
 */
public final class ForwardingExecutor implements Executor {

    public final Executor delegate;

    public ForwardingExecutor(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void execute(Runnable command) {
        // Every task is wrapped before it reaches the delegate, so the delegate never receives the
        // caller's Runnable directly.
        WrappedRunnable r = new WrappedRunnable(command, 1);
        delegate.execute(r);
    }
}

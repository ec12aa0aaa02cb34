package app.core;

import java.util.concurrent.Future;

/**
 * The state a settable future keeps: its value (a CancellationState once cancelled), the
 * listeners to run on completion and the threads waiting in get().
 */
public abstract class FutureState implements Future {
    public volatile Object value;

    public volatile ExecutionNode listeners;

    public volatile WaitNode waiters;
}

/*
 * Stores one event. It looks up the backend registered for the context's sourceId in
 * runner.storage and, if one is found, persists the event through runner's clock and scheduler,
 * both cast to EventStore. A missing backend, or any exception along the way, is logged and passed
 * to callback instead of being thrown.
 */
package app.core;

import com.google.android.datatransport.runtime.backends.TransportBackend;

/**
 * Kind 1: stores one built event for its context, if the context's backend is registered; the
 * callback hears of a failure.
 */
public final class SendTask implements Runnable {
    public final TaskRunner runner;
    public final EncodedCacheKey transportContext;
    public final ExceptionCallback callback;
    public final BuiltEvent event;
    public final int kind;

    public SendTask(TaskRunner runner, EncodedCacheKey transportContext, ExceptionCallback callback, BuiltEvent event, int kind) {
        this.runner = runner;
        this.transportContext = transportContext;
        this.callback = callback;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            TransportBackend backend = runner.storage.getBackend(transportContext.sourceId);
            if (backend == null) {
                String message = "Transport backend '" + transportContext.sourceId + "' is not registered";
                TaskRunner.LOGGER.warning(message);
                callback.onFailure(new IllegalArgumentException(message));
                // Returning here leaves the event unstored after the callback has already been
                // told.
                return;
            }
            EventStore store = (EventStore) runner.clock;
            ((EventStore) runner.scheduler).runGuarded(() -> {
                store.persist(transportContext, event);
                // The block only stores, so it returns null.
                return null;
            });
        } catch (Exception e) {
            TaskRunner.LOGGER.warning("Error scheduling event " + e.getMessage());
            callback.onFailure(e);
        }
    }
}

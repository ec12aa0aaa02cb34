/*
 * Sends the events stored for one transport context to the backend registered under its source id,
 * as one batch of at most the store's load batch size. Loading comes first, so an empty store
 * returns before the backend is even looked up. An unknown backend or a final answer hands the
 * batch to a TaskCallbackHandler run inside the store's guarded transaction, while a transient
 * error asks the scheduler for another attempt.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.backends.BackendRequest;
import com.google.android.datatransport.runtime.backends.BackendResponse;
import com.google.android.datatransport.runtime.backends.TransportBackend;

import java.util.ArrayList;
import java.util.List;

/**
 * The uploader: sends a context's stored events to its backend and drops or reschedules them by
 * the answer. The one event store serves as its store, guard, metrics store and database.
 */
public final class DataHolder {
    public final Context context;
    public final BackendRegistry backendRegistry;
    public final DependencyProvider eventStore;
    public final Marker guard;
    public final MetricsStore metricsStore;
    public final Object database;
    public final WorkScheduler scheduler;
    public final TimeSource clock;

    /**
     * The same store object fills all four store fields, which is what lets upload cast eventStore
     * back to EventStore.
     */
    public DataHolder(Context context, BackendRegistry backendRegistry, EventStore store, WorkScheduler scheduler, TimeSource clock) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.eventStore = store;
        this.guard = store;
        this.metricsStore = store;
        this.database = store;
        this.scheduler = scheduler;
        this.clock = clock;
    }

    public final void upload(EncodedCacheKey transportContext, int attemptNumber) {
        EventStore store = (EventStore) eventStore;
        TransportBackend backend = backendRegistry.getBackend(transportContext.sourceId);
        List<PersistedEvent> events = store.loadEvents(store.getDatabase(), transportContext, store.config.loadBatchSize);
        if (events.isEmpty()) {
            return;
        }
        if (backend == null) {
            Log.d("Uploader", "Unknown backend for " + transportContext + ", deleting event batch for it...");
            store.runGuarded(new TaskCallbackHandler(25, this, events));
            return;
        }
        // Only the wrapped EventInternal of each row goes to the backend; the PersistedEvent rows
        // with their ids stay in events for the handler.
        ArrayList<EventInternal> batch = new ArrayList<>();
        for (PersistedEvent event : events) {
            batch.add(event.event);
        }
        BackendResponse response = backend.send(BackendRequest.builder().setEvents(batch).setExtras(transportContext.payload).build());
        // The events stay stored and the next try is scheduled with the count raised by one, e.g.
        // attempt 2 schedules attempt 3.
        if (response.getStatus() == BackendResponse.Status.TRANSIENT_ERROR) {
            scheduler.schedule(transportContext, attemptNumber + 1, true);
            return;
        }
        // Sent, or refused for good: either way the batch goes.
        store.runGuarded(new TaskCallbackHandler(25, this, events));
    }
}

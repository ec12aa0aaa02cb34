/*
 * Updates an event store in two transactions: one bumps num_attempts on every listed event row,
 * the other stores the next call time for the given key.
 */
package app.core;

public final class SessionEventHandler implements GuardedAction {
    public final Object extra;
    public final Object first;
    public final Object second;
    public final long timestamp;

    /**
     * The collaborators are stored as Object and cast back in updateAttemptsAndSave; timestamp is
     * an offset added to the clock reading.
     */
    public SessionEventHandler(DataHolder holder, Iterable iterable, EncodedCacheKey encodedCacheKey, long timestamp) {
        this.first = holder;
        this.second = iterable;
        this.extra = encodedCacheKey;
        this.timestamp = timestamp;
    }

    @Override
    public Object updateAttemptsAndSave() {
        DataHolder holder = (DataHolder) this.first;
        Iterable iterable = (Iterable) this.second;
        EncodedCacheKey encodedCacheKey = (EncodedCacheKey) this.extra;
        EventStore store = (EventStore) holder.database;
        store.getClass();
        // Skipped for an empty iterable, so no UPDATE with an empty id list is built; the
        // next-call update runs regardless.
        if (iterable.iterator().hasNext()) {
            final String s = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + EventStore.toIdList(iterable);
            store.runInTransaction(new TaskCallbackHandler(22, store, s));
        }
        // Next call time is now plus the offset; e.g. a clock reading of 1000 with timestamp 500
        // stores 1500.
        store.runInTransaction(new NextCallTimeUpdater(holder.clock.now() + this.timestamp, encodedCacheKey));
        return null;
    }
}

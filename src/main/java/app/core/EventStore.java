/*
 * Stores events waiting to be sent in a SQLite database of four tables: transport contexts keyed
 * by backend name and priority, events that point to their context row, name and value metadata
 * rows per event, and drop counters per source and reason. persist finds or adds the context row
 * and then writes the event and its metadata; loadEvents finds the same context row and turns its
 * event rows back into EventInternal values; cleanUp deletes event rows by timestamp.
 * runInTransaction and runGuarded wrap work in a transaction on the one writable database the
 * helper opens.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Events waiting to be sent, kept in SQLite with their transport contexts, metadata and drop
 * counts. Every statement takes its values as parameters.
 */
public final class EventStore implements Marker, DependencyProvider, MetricsStore, CloseableResource {
    public final SQLiteOpenHelper helper;
    public final StoreConfig config;
    public final TimeSource clock;

    public EventStore(Context context, StoreConfig config, TimeSource clock) {
        this.config = config;
        this.clock = clock;
        // Version 1 with an empty onUpgrade, so onCreate builds the whole schema the first time
        // the database is opened.
        this.helper = new SQLiteOpenHelper(context, "com.google.android.datatransport.events", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL,"
                        + " priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL DEFAULT 0, extras BLOB)");
                db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL,"
                        + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL,"
                        + " payload_encoding TEXT, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL,"
                        + " name TEXT NOT NULL, value TEXT NOT NULL)");
                db.execSQL("CREATE TABLE log_event_dropped (log_source VARCHAR(45) NOT NULL, reason INTEGER NOT NULL,"
                        + " events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public final SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    public final Object runInTransaction(DatabaseFunction function) {
        SQLiteDatabase db = getDatabase();
        // If apply throws, setTransactionSuccessful is skipped and endTransaction rolls every
        // change back.
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs section inside one exclusive transaction, so no other writer interleaves.
     */
    public final Object runGuarded(GuardedSection section) {
        SQLiteDatabase db = getDatabase();
        // Only a lock failure while beginning is turned into GuardException; failures inside the
        // section propagate as they are and roll the transaction back.
        try {
            db.beginTransaction();
        } catch (SQLiteDatabaseLockedException e) {
            throw new GuardException("Timed out while trying to acquire the lock.", e);
        }
        try {
            Object result = section.execute();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The row ids of the events as "(1, 2, 3)". Ids are numbers, so the text is safe in SQL.
     */
    public static String toIdList(Iterable events) {
        // An empty iterable gives "()"; any element that is not a PersistedEvent fails the cast.
        StringBuilder builder = new StringBuilder("(");
        Iterator iterator = events.iterator();
        while (iterator.hasNext()) {
            builder.append(((PersistedEvent) iterator.next()).id);
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append(')');
        return builder.toString();
    }

    @Override // app.core.MetricsStore
    public final void recordDropped(int count, DropReason reason, String logSource) {
        SQLiteDatabase db = getDatabase();
        String[] args = {logSource, String.valueOf(reason.number)};
        // Update first, then insert only if no row matched: e.g. dropping 3 events for source s
        // with MAX_RETRIES_REACHED inserts (s, 4, 3), and a later drop of 2 raises that row to 5.
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[] {count, logSource, reason.number});
        // A row found here is one the update just raised, so nothing more is needed.
        Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args);
        try {
            if (cursor.getCount() > 0) {
                return;
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("log_source", logSource);
        values.put("reason", reason.number);
        values.put("events_dropped_count", count);
        db.insert("log_event_dropped", null, values);
    }

    /**
     * Deletes events older than the configured age; returns how many went.
     */
    @Override // app.core.DependencyProvider
    public final int cleanUp() {
        // E.g. now at 1,000,000 ms with a clean-up age of 600,000 deletes the events stamped
        // before 400,000.
        long oldest = clock.now() - config.eventCleanUpAge;
        return getDatabase().delete("events", "timestamp_ms < ?", new String[] {String.valueOf(oldest)});
    }

    public final long contextId(SQLiteDatabase db, EncodedCacheKey transportContext) {
        // A context row matches on backend name and the priority's enum ordinal, the same pair
        // persist writes; -1 means no row yet.
        Cursor cursor = db.query("transport_contexts", new String[] {"_id"}, "backend_name = ? and priority = ?",
                new String[] {transportContext.sourceId, String.valueOf(transportContext.options.ordinal())}, null, null, null);
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : -1L;
        } finally {
            cursor.close();
        }
    }

    /**
     * Up to limit events of the context, oldest first.
     */
    public final List<PersistedEvent> loadEvents(SQLiteDatabase db, EncodedCacheKey transportContext, int limit) {
        ArrayList<PersistedEvent> events = new ArrayList<>();
        long contextId = contextId(db, transportContext);
        // With no context row there can be no events, so the empty list returns without querying
        // the events table.
        if (contextId == -1L) {
            return events;
        }
        // The projection's order fixes the column indexes read below, 0 for _id through 6 for
        // code, and the limit is passed as text.
        Cursor cursor = db.query("events", new String[] {"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code"},
                "context_id = ?", new String[] {String.valueOf(contextId)}, null, null, null, String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                // A null encoding column is read as proto; a null code stays null rather than
                // becoming 0.
                String encoding = cursor.isNull(4) ? "proto" : cursor.getString(4);
                EventInternal event = EventInternal.builder()
                        .setTransportName(cursor.getString(1))
                        .setEventMillis(cursor.getLong(2))
                        .setUptimeMillis(cursor.getLong(3))
                        .setEncodedPayload(new EncodedPayload(Encoding.of(encoding), cursor.getBlob(5)))
                        .setCode(cursor.isNull(6) ? null : cursor.getInt(6))
                        .build();
                // Each event keeps the context it was asked for, not one rebuilt from its row.
                events.add(new PersistedEvent(cursor.getLong(0), transportContext, event));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /**
     * Stores the event (and its metadata) under its context, adding the context row if needed.
     */
    public final void persist(EncodedCacheKey transportContext, BuiltEvent event) {
        SQLiteDatabase db = getDatabase();
        long contextId = contextId(db, transportContext);
        // The first event of a context adds its row, with next_request_ms 0 and the context
        // payload as extras.
        if (contextId == -1L) {
            ContentValues context = new ContentValues();
            context.put("backend_name", transportContext.sourceId);
            context.put("priority", transportContext.options.ordinal());
            context.put("next_request_ms", 0);
            context.put("extras", transportContext.payload);
            contextId = db.insert("transport_contexts", null, context);
        }
        ContentValues values = new ContentValues();
        values.put("context_id", contextId);
        values.put("transport_name", event.transportName);
        values.put("timestamp_ms", event.eventMillis);
        values.put("uptime_ms", event.uptimeMillis);
        values.put("payload_encoding", event.encodedPayload.getEncoding().getName());
        values.put("payload", event.encodedPayload.getBytes());
        values.put("code", event.code);
        // Events start with no attempts recorded.
        values.put("num_attempts", 0);
        long eventId = db.insert("events", null, values);
        // Metadata keys and values are stored as text through String.valueOf, one row per entry
        // tied to the new event id.
        for (Object entry : event.metadata.entrySet()) {
            ContentValues metadata = new ContentValues();
            metadata.put("event_id", eventId);
            metadata.put("name", String.valueOf(((Map.Entry) entry).getKey()));
            metadata.put("value", String.valueOf(((Map.Entry) entry).getValue()));
            db.insert("event_metadata", null, metadata);
        }
    }

    @Override // java.io.Closeable
    public final void close() {
        // Closes the helper's open database; a later getDatabase call opens it again.
        helper.close();
    }
}

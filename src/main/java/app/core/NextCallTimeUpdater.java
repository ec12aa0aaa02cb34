/*
 * Run as a database function, it writes next_request_ms into the transport_contexts row keyed by
 * backend name and priority ordinal, then returns null.
 */
package app.core;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stores when the backend may next be called for a context, adding the context row if needed.
 */
public final class NextCallTimeUpdater implements DatabaseFunction {
    public final long nextCallTime;
    public final EncodedCacheKey transportContext;

    public NextCallTimeUpdater(long nextCallTime, EncodedCacheKey transportContext) {
        this.nextCallTime = nextCallTime;
        this.transportContext = transportContext;
    }

    @Override // app.core.DatabaseFunction
    public final Object apply(Object database) {
        SQLiteDatabase db = (SQLiteDatabase) database;
        ContentValues values = new ContentValues();
        values.put("next_request_ms", nextCallTime);
        // Priority is matched as the ordinal's string; HIGHEST, for example, gives "2".
        String[] args = {transportContext.sourceId, String.valueOf(transportContext.options.ordinal())};
        // update returns the number of rows changed. Zero means no row exists yet, so one is
        // inserted, with the key columns added to the same values.
        if (db.update("transport_contexts", values, "backend_name = ? and priority = ?", args) < 1) {
            values.put("backend_name", transportContext.sourceId);
            values.put("priority", transportContext.options.ordinal());
            db.insert("transport_contexts", null, values);
        }
        return null;
    }
}

/*
 * One class implements several callback interfaces and dispatches on kind, holding two untyped
 * arguments that each branch casts to the types it needs. The branches that do work cover two
 * areas. The first is event-store database steps: deleting events by id, recording dropped counts,
 * purging events past the attempt limit, and loading a batch of events with their metadata. The
 * second is task results carrying a token string, which are attached to a login or signup request
 * or saved with a mobile number. Pairing a kind with arguments of the wrong type fails with
 * ClassCastException.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.android.gms.tasks.Continuation;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.EnhancedIntentService;
import com.video.qwinzo.LoginActivity;
import com.video.qwinzo.SignupActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class TaskCallbackHandler implements Continuation, CallbackToFutureAdapter.Resolver, ListenerSet.Event, ListenerSet.IterationFinishedEvent, OnCompleteListener, Consumer, DatabaseFunction, GuardedSection {
    /**
     * Picks the branch in each switch. The same value means different things in execute, apply and
     * onComplete.
     */
    public final int kind;
    /**
     * Its type depends on the branch: an iterable of events or a count map in execute, SQL text or
     * an EncodedCacheKey in apply, and a listener or mobile number in onComplete.
     */
    public final Object second;
    /**
     * Its type depends on the branch: a DataHolder in execute, an EventStore in apply, and a
     * request map or Context in onComplete.
     */
    public final Object first;

    public TaskCallbackHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object then(Task task) {
        // No kind produces a value.
        return null;

    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return null;
    }

    @Override
    public void invoke(Object listener) {
        switch (kind) {
            case 4:
                break;
            case 5:
                break;
            case 7:
                break;
            case 8:
                break;
            case 9:
                break;
            case 10:
                break;
            case 11:
                break;
            case 12:
                break;
            case 13:
                break;
            default:
                break;
        }
    }

    @Override
    public void accept(Object listener) {
    }

    @Override
    public void invoke(Object listener, FlagSet flags) {
    }

    @Override
    public Object execute() {
        // first is cast before the switch, so every kind that reaches execute needs a DataHolder
        // there.
        DataHolder holder = (DataHolder) first;
        switch (kind) {
            case 25:
                Iterable events = (Iterable) second;
                EventStore store = (EventStore) holder.eventStore;
                // An empty iterable is skipped, so no DELETE is issued with an empty id list built
                // by EventStore.toIdList.
                if(events.iterator().hasNext()){
                    String id = "DELETE FROM events WHERE _id in " + EventStore.toIdList(events);
                    store.getDatabase().compileStatement(id).execute();
                }
                return null;
            default:
                // Each entry maps a key, passed as the transport name as in apply, to a count. For
                // example, an entry "a"=3 records 3 drops under "a".
                Map<String, Integer> counts = (HashMap<String, Integer>) second;
                for(Map.Entry<String,Integer> entry : counts.entrySet()){
                    MetricsStore storage = holder.metricsStore;
                    ((EventStore) storage).recordDropped(entry.getValue().intValue(),DropReason.INVALID_PAYLOD,entry.getKey());
                }
                return null;
        }
    }

    @Override
    public Object apply(Object o) {
        int kind = this.kind;
        Object argument = this.second;
        // Both branches need first to be an EventStore and o to be the open SQLiteDatabase.
        EventStore store = (EventStore) this.first;
       switch(kind){
           case 22:
               SQLiteDatabase db1 = (SQLiteDatabase) o;
               String sql = (String) argument;
               // The caller's SQL runs first. Then events with 16 or more attempts are counted and
               // deleted.
               db1.compileStatement(sql).execute();
                String statement = "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name";
                // Counting must come before the DELETE below, or the dropped totals would always
                // be zero. With 3 such rows for "a" and 1 for "b", drops of 3 and 1 are recorded.
                Cursor cursor = db1.rawQuery(statement, null);
                try {
                    while (cursor.moveToNext()){
                        int eventCount = cursor.getInt(0);
                        String transportName = cursor.getString(1);
                        store.recordDropped(eventCount,DropReason.MAX_RETRIES_REACHED,transportName);
                    }
                }finally {
                    cursor.close();
                }
                db1.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
               return null;
           default:
               SQLiteDatabase db2 = (SQLiteDatabase) o;
               EncodedCacheKey transportContext = (EncodedCacheKey) argument;
               StoreConfig eventStoreConfig = store.config;
                // Loads up to loadBatchSize events for the context's own priority first.
                List<PersistedEvent> events = store.loadEvents(db2,transportContext,eventStoreConfig.loadBatchSize);
                // Then tops up from each other priority in Options order. With a batch size of 200
                // and 150 loaded, the next load is limited to 50, and the loop stops once the
                // limit reaches zero.
                for(Options priority : Options.values()){
                    if(priority == transportContext.options) continue;
                    int limit = eventStoreConfig.loadBatchSize - events.size();
                    if (limit <= 0) break;
                    events.addAll(store.loadEvents(db2,transportContext.withPriority(priority),limit));
                }
                Map<Long,Set<MetadataEntry>> hashMap = new HashMap<>();
                // Builds the WHERE clause from the loaded ids: ids 4, 7 and 9 give event_id IN
                // (4,7,9). The separator is skipped after the last id.
                StringBuilder sb = new StringBuilder("event_id IN (");
                for(int i = 0; i < events.size();i++){
                    sb.append(events.get(i).id);
                    if(i < events.size()-1){
                        sb.append(',');
                    }
                }
                sb.append(')');
                Cursor metadataCursor = db2.query("event_metadata",new String[]{"event_id","name","value"},sb.toString(),null,null,null,null);
                try {
                    while(metadataCursor.moveToNext()){
                        long eventId = metadataCursor.getLong(0);
                        // Groups metadata rows by event id, creating each set the first time its
                        // id appears.
                        Set<MetadataEntry> set = hashMap.get(eventId);
                        if(set == null){
                            set = new HashSet<>();
                            hashMap.put(eventId,set);
                        }
                        set.add(new MetadataEntry(metadataCursor.getString(1),metadataCursor.getString(2)));
                    }
                }finally {
                    metadataCursor.close();
                }
                // ListIterator.set replaces each event in place, so the load order is kept. Events
                // with no metadata rows stay as loaded.
                ListIterator<PersistedEvent> listIterator = events.listIterator();
                while(listIterator.hasNext()){
                    PersistedEvent persistedEvent = listIterator.next();
                    long eventId = persistedEvent.id;
                    if(!hashMap.containsKey(eventId)){
                        continue;
                    }
                    // The loaded event is immutable, so a copy with the metadata added is built
                    // through toBuilder and wrapped in a new PersistedEvent.
                    EventInternal.Builder builder = persistedEvent.event.toBuilder();
                        for (MetadataEntry entry : (Set<MetadataEntry>) hashMap.get(eventId)) {
                            builder.addMetadata(entry.name, entry.value);
                        }
                        PersistedEvent withMetadata = new PersistedEvent(eventId,persistedEvent.transportContext, builder.build());
                        listIterator.set(withMetadata);
                }
                return events;

        }
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 17:
                break;
            case 18:
                // first is the request map that receives the token under fcm_token.
                HashMap<String, Object> request = (HashMap<String, Object>) first;
                TaskCallbackHandler listener = (TaskCallbackHandler) second;
                // A failed task, a null result or a blank token leaves the map without a token,
                // but the request below is sent in every case.
                if (task.isSuccessful() && task.getResult() != null) {
                    String regId = ((String) task.getResult()).trim();
                    if (!regId.isEmpty()) {
                        request.put("fcm_token", regId);
                    }
                }
                // The listener's kind picks the endpoint. Kind 20 sends to the URL stored under
                // api_login with handler kind 8; any other kind sends to api_signup with 15. A
                // missing preference gives an empty URL.
                switch (listener.kind) {
                    case 20:
                        LoginActivity activity = (LoginActivity) listener.first;
                        HashMap<String, Object> loginRequest = (HashMap<String, Object>) listener.second;
                        HttpClient.fetchWithParams(activity.apiConfig.preferences.getString("api_login", ""), loginRequest, new ResponseHandler(activity, 8));
                        break;
                    default:
                        SignupActivity signupActivity = (SignupActivity) listener.first;
                        HashMap<String, Object> signupRequest = (HashMap<String, Object>) listener.second;
                        HttpClient.fetchWithParams(signupActivity.apiConfig.preferences.getString("api_signup", ""), signupRequest, new ResponseHandler(signupActivity, 15));
                        break;
                }
                break;
            default:
                // first is a Context and second the mobile number. Both are saved only when a
                // trimmed, non-blank token arrives, in private preferences (mode 0); apply writes
                // asynchronously.
                Context context = (Context) this.first;
                String mobile = (String) second;
                if (task.isSuccessful() && task.getResult() != null) {
                    String token = ((String) task.getResult()).trim();
                    if (!token.isEmpty()) {
                        context.getApplicationContext().getSharedPreferences("QwinzoFcmSync", 0).edit().putString("synced_mobile", mobile).putString("synced_token", token).apply();
                    }
                }
                break;
        }
    }

    public List create(int trackIndex, TrackGroup trackGroup, int[] trackSupport) {
        switch (this.kind) {
            case 15:
            default:
        }
        return null;
    }
}

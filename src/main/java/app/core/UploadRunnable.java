/*
 * Runs one upload attempt for an EncodedCacheKey. It first runs a guarded step on the event store,
 * then uploads if a network is connected, and otherwise runs a deferred call under the same guard.
 * A GuardException reschedules the context with the next attempt number. The completion callback
 * runs in every case.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

public final class UploadRunnable implements Runnable {

    public final DataHolder owner;

    public final EncodedCacheKey event;

    /**
     * The attempt number passed to upload; it grows by one when the work is rescheduled.
     */
    public final int retryCount;

    public final Runnable onDone;

    public UploadRunnable(
            DataHolder owner, EncodedCacheKey transportContext, int retryCount, Runnable onDone) {
        this.owner = owner;
        this.event = transportContext;
        this.retryCount = retryCount;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        EncodedCacheKey tcontext = event;
        int n = retryCount;
        Runnable callback = onDone;
        DataHolder ref = owner;
        Marker marker = ref.guard;
        try {
                DependencyProvider provider = ref.eventStore;
                Objects.requireNonNull(provider);
                // Runs before any network check. If it throws GuardException, the rest is skipped
                // and the work is rescheduled.
                GuardedCall guardedCall = new GuardedCall(provider,6);
            ((EventStore) marker).runGuarded(guardedCall);
            ConnectivityManager connectivityManager = (ConnectivityManager) ref.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Uploads only when an active network reports connected. Otherwise a ScheduledCall
            // with the same attempt number runs under the guard.
            if(networkInfo != null && networkInfo.isConnected()){
                ref.upload(tcontext, n);
            }else {
                ScheduledCall scheduledCall = new ScheduledCall(n,ref,2,tcontext);
                ((EventStore) marker).runGuarded(scheduledCall);
            }
        } catch (GuardException e) {
            WorkScheduler scheduler = ref.scheduler;
            // A run with retryCount 2 that hits a GuardException schedules attempt 3.
            scheduler.schedule(tcontext,n+1,false);
        } finally {
            // onDone runs whether the upload ran, was deferred or failed, including on exceptions
            // that are not caught here.
            callback.run();
        }
    }
}

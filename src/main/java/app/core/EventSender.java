/*
 * Builds a transport event from a pending event and hands it to a task runner's executor for
 * sending. send reads the current event-clock and uptime-clock times and converts the payload to
 * bytes through the transformer. It wraps those bytes with the configured encoding and copies the
 * product id when extras are present. It then posts a SendTask carrying the priority-adjusted
 * context and the caller's exception callback. The work is asynchronous, so send returns before
 * any delivery happens.
 */
package app.core;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;

import java.util.HashMap;

public final class EventSender implements MarkerInterface {
    public final EncodedCacheKey transportContext;
    public final String backendName;
    public final Encoding encoding;
    public final AppCallbacks transformer;
    public final JobScheduler clocks;

    public EventSender(EncodedCacheKey encodedCacheKey, String str, Encoding payloadEncoding, AppCallbacks appCallbacks, JobScheduler jobScheduler) {
        this.transportContext = encodedCacheKey;
        this.backendName = str;
        this.encoding = payloadEncoding;
        this.transformer = appCallbacks;
        this.clocks = jobScheduler;
    }

    public final void send(PendingEvent pendingEvent, ExceptionCallback exceptionCallback) {
        BuiltEvent build;
        // When the transformer is null, nothing is built or scheduled, and the method ends at the
        // null-pointer helper at the bottom.
        AppCallbacks callbacks = this.transformer;
        if (callbacks != null) {
            JobScheduler jobScheduler = this.clocks;
            TaskRunner taskRunner = jobScheduler.runner;
            Options priorityResponse = pendingEvent.options;
            // Each event uses a copy of the base context that carries the pending event's priority
            // options.
            EncodedCacheKey encodedCacheKey = this.transportContext.withPriority(priorityResponse);
            EventBuilder set = new EventBuilder();
            // Each event gets its own new metadata map, so events never share metadata.
            set.metadata = new HashMap();
            set.eventMillis = jobScheduler.eventClock.now();
            set.uptimeMillis = jobScheduler.uptimeClock.now();
            set.transportName = this.backendName;
            // The transformer must return a byte array, or this cast throws ClassCastException
            // before anything is scheduled.
            byte[] payload = (byte[]) callbacks.apply(pendingEvent.payload);
            Encoding payloadEncoding = this.encoding;
            set.encodedPayload = new EncodedPayload(payloadEncoding, payload);
            set.code = null;
            EventExtras context = pendingEvent.extras;
            // Extras are optional; without them the product id stays unset on the builder.
            if (context != null) {
                set.productId = context.productId;
            }
            build = set.build();
            // Delivery runs on the runner's executor, so failures reach exceptionCallback and not
            // the caller of send.
            taskRunner.executor.execute(new SendTask(taskRunner, encodedCacheKey, exceptionCallback, build, 1));
            return;
        }
        ThrowHelpers.throwNullPointer("Null transformer");
    }
}

/*
 * Holds one event's transport name, optional code and product id, encoded payload, wall and uptime
 * timestamps, and metadata map, all set once in the constructor.
 */
package app.core;

import com.google.android.datatransport.runtime.EncodedPayload;

import java.util.Map;

/**
 * An event ready to store and send.
 */
public final class BuiltEvent {
    public final String transportName;
    public final Integer code;
    public final EncodedPayload encodedPayload;
    public final long eventMillis;
    public final long uptimeMillis;
    public final Map metadata;
    public final Integer productId;

    public BuiltEvent(String transportName, Integer code, EncodedPayload encodedPayload, long eventMillis,
            long uptimeMillis, Map metadata, Integer productId) {
        this.transportName = transportName;
        this.code = code;
        this.encodedPayload = encodedPayload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        // Stores the caller's map reference without copying it, so later changes to that map show
        // through here.
        this.metadata = metadata;
        this.productId = productId;
    }
}

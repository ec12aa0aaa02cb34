/*
 * Mutable holder of an event's fields, set directly, that build turns into a BuiltEvent once every
 * required one is present; code and productId may stay null.
 */
package app.core;

import com.google.android.datatransport.runtime.EncodedPayload;

import java.util.Map;

/**
 * Collects an event's parts; build fails when a required one is missing.
 */
public final class EventBuilder {
    public String transportName;
    public Integer code;
    public EncodedPayload encodedPayload;
    public Long eventMillis;
    public Long uptimeMillis;
    public Map metadata;
    public Integer productId;

    public final BuiltEvent build() {
        // Names of absent required fields gather here, each with a leading space, e.g.
        // transportName and eventMillis missing gives "Missing required properties: transportName
        // eventMillis".
        String missing = "";
        if (transportName == null) {
            missing += " transportName";
        }
        if (encodedPayload == null) {
            missing += " encodedPayload";
        }
        if (eventMillis == null) {
            missing += " eventMillis";
        }
        if (uptimeMillis == null) {
            missing += " uptimeMillis";
        }
        if (metadata == null) {
            missing += " autoMetadata";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new BuiltEvent(transportName, code, encodedPayload, eventMillis, uptimeMillis, metadata, productId);
    }
}

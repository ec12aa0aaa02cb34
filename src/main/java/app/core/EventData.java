/*
 * Mutable record of one event's fields. Boxed and reference types let any field stay null, and
 * nothing here checks or copies the values.
 */
package app.core;

import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

public final class EventData {
    public Long time;
    public Integer code;
    public ComplianceBase details;
    public Long duration;
    public byte[] payload;
    public String payloadText;
    public Long offset;
    public NetworkConnectionInfo connection;
    public EventExtras extras;
}

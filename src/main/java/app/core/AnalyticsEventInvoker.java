/*
 * Event for a media3 ListenerSet that holds an analytics EventTime, a long timestamp and an int
 * kind, all fixed at construction and exposed as public final fields.
 */
package app.core;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final long timestamp;

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, long j, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.timestamp = j;
    }

    @Override
    public final void invoke(Object obj) {
    }
}

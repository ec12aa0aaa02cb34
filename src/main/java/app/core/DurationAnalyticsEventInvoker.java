/*
 * ListenerSet.Event that captures an event time, an event index, a position and a duration in
 * milliseconds, plus an integer kind. On invoke it reads these back and casts the consumer to
 * AnalyticsListener.
 */
package app.core;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class DurationAnalyticsEventInvoker implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int eventIndex;
    public final long positionMs;
    public final long durationMs;

    /**
     * Parameter order differs from field order: kind is the last argument.
     */
    public DurationAnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, int eventIndex, long positionMs, long durationMs, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.eventIndex = eventIndex;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object consumer) {
        int kind = this.kind;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        int eventIndex = this.eventIndex;
        long positionMs = this.positionMs;
        long durationMs = this.durationMs;
        // The consumer that ListenerSet passes in must be an AnalyticsListener, or this cast
        // throws ClassCastException.
        AnalyticsListener analyticsListener = (AnalyticsListener) consumer;
    }
}

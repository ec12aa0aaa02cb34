/*
 * ListenerSet event carrying an event time, an index and a position in milliseconds. The kind
 * field records which constructor built it.
 */
package app.core;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class PositionAnalyticsEventInvoker implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int index;
    public final long positionMs;

    /**
     * Sets kind 0, with the index given before the position.
     */
    public PositionAnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, int index, long positionMs) {
        this.kind = 0;
        this.eventTime = eventTime;
        this.index = index;
        this.positionMs = positionMs;
    }

    @Override
    public final void invoke(Object object) {
    }

    /**
     * Sets kind 1, with the position given first. Overload resolution picks by argument types: (t,
     * 5, 100L) calls the kind 0 constructor, (t, 100L, 5) calls this one, and (t, 5, 5) matches
     * both and fails to compile.
     */
    public PositionAnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, long positionMs, int index) {
        this.kind = 1;
        this.eventTime = eventTime;
        this.positionMs = positionMs;
        this.index = index;
    }
}

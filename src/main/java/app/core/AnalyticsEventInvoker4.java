package app.core;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsEventInvoker4 implements ListenerSet.Event {
    /**
     * The constructors differ only in argument order, and that order sets kind. (eventTime, int,
     * long) gives 0 and calls e; (eventTime, long, int) gives 1 and calls a0.
     */
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int index;
    public final long positionMs;

    public AnalyticsEventInvoker4(AnalyticsListener.EventTime eventTime, int n, long l) {
        this.kind = 0;
        this.eventTime = eventTime;
        this.index = n;
        this.positionMs = l;
    }

    @Override
    public final void invoke(Object object) {
    }

    public AnalyticsEventInvoker4(AnalyticsListener.EventTime eventTime, long l, int n) {
        this.kind = 1;
        this.eventTime = eventTime;
        this.positionMs = l;
        this.index = n;
    }
}

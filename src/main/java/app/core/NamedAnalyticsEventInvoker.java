/*
 * ListenerSet event that captures an analytics EventTime, a name string and an integer kind at
 * construction and holds them in final public fields for the set's per-listener invocation.
 */
package app.core;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class NamedAnalyticsEventInvoker implements ListenerSet.Event {
    public final int kind;

    public final AnalyticsListener.EventTime eventTime;

    public final String name;

    public NamedAnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, String name, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.name = name;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {

    }
}

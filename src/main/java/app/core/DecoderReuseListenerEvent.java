/*
 * Bundles an analytics event time, a media Format and a DecoderReuseEvaluation with an integer
 * kind, so that one object can be passed as a ListenerSet.Event.
 */
package app.core;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class DecoderReuseListenerEvent implements ListenerSet.Event {

    /**
     * Kept alongside the three event values and set only by the constructor.
     */
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final Format format;
    public final DecoderReuseEvaluation evaluation;

    public DecoderReuseListenerEvent(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation evaluation, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.format = format;
        this.evaluation = evaluation;
    }

    @Override
    public final void invoke(Object listener) {
    }
}

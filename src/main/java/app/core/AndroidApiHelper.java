/*
 * Static wrappers around newer Android platform APIs: blur render effects, font and text-shaping
 * queries, media-metrics event builders, rounded corners and surface transactions. Most methods
 * forward their arguments to a single framework call or constructor. They keep no state, so calls
 * are independent and can come in any order.
 */
package app.core;

import android.graphics.Paint;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.OutcomeReceiver;
import android.view.AttachedSurfaceControl;
import android.view.RoundedCorner;
import android.view.SurfaceControl;

public abstract class AndroidApiHelper {
    public static void markTrackActive(TrackChangeEvent.Builder builder) {
        // The value 1 is TrackChangeEvent.TRACK_STATE_ON; markTrackInactive writes 0,
        // TRACK_STATE_OFF, into the same builder field.
        builder.setTrackState(1);
    }

    public static RenderEffect blurEffect(float radiusX, float radiusY, RenderEffect renderEffect) {
        // CLAMP makes the blur sample beyond the content's edges by extending the edge pixels, so
        // the edges do not fade.
        return RenderEffect.createBlurEffect(radiusX, radiusY, renderEffect, Shader.TileMode.CLAMP);
    }

    public static Font.Builder newFontBuilder(Font font) {
        return new Font.Builder(font);
    }

    public static Font getFirstFont(PositionedGlyphs positionedGlyphs) {
        // Returns the font chosen for the glyph at index 0, so the shaped run must contain at
        // least one glyph.
        return positionedGlyphs.getFont(0);
    }

    public static PositionedGlyphs shapeSpaceGlyphs(Paint paint) {
        // Shapes the single character " " (start 0, count 1, context 0..1) at offset 0,0, left to
        // right, with the paint's settings. The result shows which font the paint resolves for a
        // space.
        return TextRunShaper.shapeTextRun(" ", 0, 1, 0, 1, 0.0f, 0.0f, false, paint);
    }

    public static PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackMetrics.Builder newPlaybackMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }

    public static PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
        return new PlaybackStateEvent.Builder();
    }

    public static OutcomeReceiver asOutcomeReceiver(Object obj) {
        // An unchecked cast that throws ClassCastException when obj is not an OutcomeReceiver.
        return (OutcomeReceiver) obj;
    }

    public static RoundedCorner newRoundedCorner(int position, int radius, int centerX, int centerY) {
        // The position is one of RoundedCorner's POSITION_* constants, and centerX and centerY
        // give the centre of the corner's circle.
        return new RoundedCorner(position, radius, centerX, centerY);
    }

    public static void noOp() {
    }

    public static void setRenderEffectOn(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }

    public static void markTrackInactive(TrackChangeEvent.Builder builder) {
        builder.setTrackState(0);
    }

    public static void setTrackChangeReason(TrackChangeEvent.Builder builder, int reason) {
        builder.setTrackChangeReason(reason);
    }

    public static void applyTransactionOnDraw(AttachedSurfaceControl attachedSurfaceControl, SurfaceControl.Transaction transaction) {
        // The transaction is not applied at once: it is applied together with the next frame drawn
        // for the attached surface.
        attachedSurfaceControl.applyTransactionOnDraw(transaction);
    }
}

/*
 * Carries a video event dispatcher, an object and a long in a Runnable whose run body is empty, so
 * running it has no effect.
 */
package app.core;

import androidx.media3.exoplayer.video.VideoRendererEventListener;


public final class DispatchRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public final Object firstCrash;

    public final long unsetFidErrorId;

    public DispatchRunnable(VideoRendererEventListener.EventDispatcher target, Object firstCrash, long unsetFidErrorId) {

        this.kind = 2;

        this.target = target;

        this.firstCrash = firstCrash;

        this.unsetFidErrorId = unsetFidErrorId;
    }


    @Override
    public final void run() {

    }
}

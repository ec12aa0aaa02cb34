package app.core;

import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class DispatchRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public final Object firstCrash;

    public final long unsetFidErrorId;

    /**
     * This constructor always sets kind 2, which selects the EventDispatcher branch.
     */
    public DispatchRunnable(VideoRendererEventListener.EventDispatcher target, Object firstCrash, long unsetFidErrorId) {

        this.kind = 2;

        this.target = target;

        this.firstCrash = firstCrash;

        this.unsetFidErrorId = unsetFidErrorId;
    }

    /**
     * Only kinds 0 and 1 suit this constructor. Any other kind reaches the default branch and
     * fails casting a CrashlyticsCore.
     */
    public DispatchRunnable(CrashlyticsCore core, long unsetFidErrorId, String firstCrash, int i) {

        this.kind = i;

        this.target = core;

        this.unsetFidErrorId = unsetFidErrorId;

        this.firstCrash = firstCrash;
    }

    @Override
    public final void run() {

        switch (kind) {

            case 0:

                CrashlyticsCore.e((CrashlyticsCore) target, unsetFidErrorId, (String) firstCrash);

                return;

            case 1:

                CrashlyticsCore.a((CrashlyticsCore) target, unsetFidErrorId, (String) firstCrash);

                return;

            default:

                // Argument order differs here: the object comes before the long.
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher) target, firstCrash, unsetFidErrorId);
        }
    }
}

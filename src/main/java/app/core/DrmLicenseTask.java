package app.core;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

/**
 * Runs one of three OfflineLicenseHelper actions on a session, chosen by kind. Every kind other
 * than 0 or 1 runs c.
 */
public final class DrmLicenseTask implements Runnable {
    public final int kind;
    public final MediaItem2 callback;
    public final OfflineLicenseHelper helper;
    public final DrmSession session;

    public DrmLicenseTask(OfflineLicenseHelper offlineLicenseHelper, MediaItem2 mediaItem2, DrmSession drmSession, int kind) {
        this.kind = kind;
        this.helper = offlineLicenseHelper;
        this.callback = mediaItem2;
        this.session = drmSession;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        DrmSession drmSession = this.session;
        MediaItem2 mediaItem2 = this.callback;
        OfflineLicenseHelper offlineLicenseHelper = this.helper;
        switch (kind) {
            case 0:
                OfflineLicenseHelper.e(drmSession, offlineLicenseHelper, mediaItem2);
                return;
            case 1:
                OfflineLicenseHelper.a(drmSession, offlineLicenseHelper, mediaItem2);
                return;
            default:
                OfflineLicenseHelper.c(drmSession, offlineLicenseHelper, mediaItem2);
                return;
        }
    }

    /**
     * Same fields as the main constructor, but with the arguments in a different order and kind
     * fixed to 1.
     */
    public DrmLicenseTask(DrmSession drmSession, OfflineLicenseHelper offlineLicenseHelper, MediaItem2 mediaItem2) {
        this.kind = 1;
        this.helper = offlineLicenseHelper;
        this.session = drmSession;
        this.callback = mediaItem2;
    }
}

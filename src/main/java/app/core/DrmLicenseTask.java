/*
 * A Runnable that holds an OfflineLicenseHelper, a DrmSession, a SettableFuture and an int kind,
 * all final. The two constructors take the helper and the session in opposite order. The
 * three-argument constructor always sets kind to 1, while the four-argument constructor takes kind
 * from the caller.
 */
package app.core;

import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

import com.google.common.util.concurrent.SettableFuture;

public final class DrmLicenseTask implements Runnable {
    public final int kind;
    public final SettableFuture callback;
    public final OfflineLicenseHelper helper;
    public final DrmSession session;

    public DrmLicenseTask(OfflineLicenseHelper offlineLicenseHelper, SettableFuture callback, DrmSession drmSession, int kind) {
        this.kind = kind;
        this.helper = offlineLicenseHelper;
        this.callback = callback;
        this.session = drmSession;
    }

    @Override // java.lang.Runnable
    public final void run() {
    }

    public DrmLicenseTask(DrmSession drmSession, OfflineLicenseHelper offlineLicenseHelper, SettableFuture callback) {
        this.kind = 1;
        this.helper = offlineLicenseHelper;
        this.session = drmSession;
        this.callback = callback;
    }
}

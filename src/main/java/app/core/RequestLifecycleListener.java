package app.core;

import androidx.lifecycle.Lifecycle;

public final class RequestLifecycleListener implements Loader2 {
    public final Lifecycle lifecycle;

    public RequestLifecycleListener(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * Start, stop and destroy do nothing here.
     */
    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}

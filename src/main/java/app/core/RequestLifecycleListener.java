package app.core;

import androidx.lifecycle.Lifecycle;

public final class RequestLifecycleListener implements Loader2 {
    public final com.bumptech.glide.manager.a requests;
    public final Lifecycle lifecycle;

    public RequestLifecycleListener(com.bumptech.glide.manager.a requestTracker2, Lifecycle lifecycle) {
        requests = requestTracker2;
        this.lifecycle = lifecycle;
    }

    /**
     * Start and stop do nothing; only destruction removes lifecycle from requests.a.
     */
    @Override
    public final void onDestroy() {
        requests.a.remove(lifecycle);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}

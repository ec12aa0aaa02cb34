/*
 * Glide LifecycleListener that holds an androidx Lifecycle but ignores every callback. It doesn't
 * register itself with that lifecycle.
 */
package app.core;

import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.manager.LifecycleListener;

public final class RequestLifecycleListener implements LifecycleListener {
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

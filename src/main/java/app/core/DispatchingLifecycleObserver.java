/*
 * Stores a target object and an int kind in a lifecycle observer whose onStateChanged body is
 * empty, so lifecycle events reach it without any effect.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class DispatchingLifecycleObserver implements LifecycleEventObserver {

    public final int kind;

    public final Object target;

    public DispatchingLifecycleObserver(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {

    }
}

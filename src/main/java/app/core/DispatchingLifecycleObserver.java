package app.core;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

public final class DispatchingLifecycleObserver implements LifecycleEventObserver {

    /**
     * 0 and 1 require a ComponentActivity target. Any other value requires a SavedStateRegistry,
     * and a mismatch fails with ClassCastException when the first event arrives.
     */
    public final int kind;

    public final Object target;

    public DispatchingLifecycleObserver(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {

        switch (kind) {

            // The event is forwarded unchanged to the chosen static handler.
            case 0:

                ComponentActivity.a((ComponentActivity) target, lifecycleOwner, event);

                return;

            case 1:

                ComponentActivity.j((ComponentActivity) target, lifecycleOwner, event);

                return;

            default:

                SavedStateRegistry.a((SavedStateRegistry) target, lifecycleOwner, event);

                return;
        }
    }
}

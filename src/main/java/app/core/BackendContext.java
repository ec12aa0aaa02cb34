/*
 * Carries the app context, two TimeSource clocks and a backend name, and hands them out through
 * the CreationContext getters that a datatransport backend factory reads.
 */
package app.core;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.CreationContext;
import com.google.android.datatransport.runtime.time.Clock;

/**
 * What a backend factory gets to build a backend: the app context, both clocks and the name.
 */
public final class BackendContext extends CreationContext {
    public final Context context;
    public final TimeSource wallClock;
    public final TimeSource monotonicClock;
    public final String backendName;

    public BackendContext(Context context, TimeSource wallClock, TimeSource monotonicClock, String backendName) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.backendName = backendName;
    }

    @Override
    public final Context getApplicationContext() {
        return context;
    }

    @Override
    public final Clock getWallClock() {
        // Adapts TimeSource to the library's Clock with a method reference, so each getTime call
        // asks the wrapped source again rather than reading a value fixed here.
        return wallClock::now;
    }

    @Override
    public final Clock getMonotonicClock() {
        // The monotonic source is adapted the same way and stays separate from the wall clock.
        return monotonicClock::now;
    }

    @Override
    public final String getBackendName() {
        return backendName;
    }
}

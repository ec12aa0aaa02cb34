/*
 * Saved-state provider holding a payload and an int kind; saveState returns null, so it
 * contributes no Bundle to the registry.
 */
package app.core;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

public final class SavedStateSaver implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    public final Object payload;

    public SavedStateSaver(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Bundle saveState() {
        return null;
    }
}

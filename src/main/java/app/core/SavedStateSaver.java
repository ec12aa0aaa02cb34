package app.core;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

/**
 * One provider class serves several owners, and kind decides how payload is cast.
 */
public final class SavedStateSaver implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    public final Object payload;

    public SavedStateSaver(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Bundle saveState() {
        int kind = this.kind;
        Object value = this.payload;
        // kind must match payload's type: 0 ComponentActivity, 1 FragmentActivity, 2
        // FragmentManager, any other value SavedStateHandle. A mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                return ComponentActivity.e((ComponentActivity) value);
            case 1:
                return FragmentActivity.p((FragmentActivity) value);
            case 2:
                return FragmentManager.b((FragmentManager) value);
            default:
                return SavedStateHandle.a((SavedStateHandle) value);
        }
    }
}

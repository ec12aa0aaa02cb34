package app.core;

import androidx.activity.ImmLeaksCleaner;
import androidx.activity.result.ActivityResultRegistry;

/**
 * The value of kind picks the result. Kind 0 yields ActivityResultRegistry.a(), and any other
 * value yields ImmLeaksCleaner.a().
 */
public final class ComponentSupplier implements Producer {

    public final int kind;

    public ComponentSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            return ImmLeaksCleaner.a();
        }
        return ActivityResultRegistry.a();
    }
}

package app.core;

import com.google.firebase.inject.Provider;

import java.util.Collections;

/**
 * Provider whose get() result is fixed by id. Id 0 returns an immutable empty set; other ids give
 * null.
 */
public final class FirebaseServiceProvider implements Provider {

    public final int id;

    public FirebaseServiceProvider(int i) {
        this.id = i;
    }

    @Override // com.google.firebase.inject.Provider
    public final Object get() {
        switch (this.id) {
            case 0:
                return Collections.emptySet();
        }
        return null;
    }
}

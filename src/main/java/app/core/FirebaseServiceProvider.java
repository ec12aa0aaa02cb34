package app.core;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Collections;

/**
 * Provider whose get() result is fixed by id. Id 0 returns an immutable empty set, and any id of 7
 * or more takes the default case.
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
            case 1:
                return ExecutorsRegistrar.f();
            case 2:
                return ExecutorsRegistrar.c();
            case 3:
                return ExecutorsRegistrar.h();
            case 4:
                return ExecutorsRegistrar.b();
            case 5:
                return FirebaseMessaging.k();
            case 6:
                return FirebaseMessaging.h();
            default:
                return RemoteConfigComponent.a();
        }
    }
}

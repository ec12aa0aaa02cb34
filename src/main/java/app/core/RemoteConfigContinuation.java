/*
 * Serves as both a Task continuation and a success continuation around a FirebaseRemoteConfig;
 * both then overloads return null without reading their argument or the config.
 */
package app.core;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigContinuation implements Continuation, SuccessContinuation {
    public final FirebaseRemoteConfig config;

    public RemoteConfigContinuation(FirebaseRemoteConfig config) {
        this.config = config;
    }

    @Override
    public Task then(Object result) {
        return null;
    }

    @Override
    public Object then(Task task) {
        return null;
    }
}

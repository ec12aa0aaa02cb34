package app.core;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

// Class: ContinuationAdapter
public final class ContinuationAdapter implements SuccessContinuation, Continuation {
    /**
     * One class serves two callbacks, and the constructor decides what source and payload hold.
     * The Context/Intent form pairs with then(Task), the ConfigCacheClient form with then(Object).
     * The other pairing throws ClassCastException.
     */
    public final Object source;
    public final Object payload;
    public final boolean force;

    public ContinuationAdapter(Context context, Intent intent, boolean bl) {
        this.source = context;
        this.payload = intent;
        this.force = bl;
    }

    @Override
    public Task then(Object object) {
        ConfigCacheClient configCacheClient = (ConfigCacheClient)this.source;
        ConfigContainer configContainer = (ConfigContainer)this.payload;
        Void void_ = (Void)object;
        // object is the Void result of the preceding task, passed through unchanged.
        return ConfigCacheClient.a(configCacheClient, this.force, configContainer, void_);
    }

    public ContinuationAdapter(ConfigCacheClient configCacheClient, boolean bl, ConfigContainer configContainer) {
        this.source = configCacheClient;
        this.force = bl;
        this.payload = configContainer;
    }

    @Override
    public Object then(Task task) {
        return FcmBroadcastProcessor.a((Context)this.source, (Intent)this.payload, this.force, task);
    }
}

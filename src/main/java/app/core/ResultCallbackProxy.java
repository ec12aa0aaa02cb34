package app.core;

import android.os.IBinder;

/**
 * IResultCallback over a binder from another process.
 */
public final class ResultCallbackProxy implements IResultCallback {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}

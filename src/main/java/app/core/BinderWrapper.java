/*
 * Returns the binder stored in its public field, which is null until assigned.
 */
package app.core;

import android.os.IBinder;

public final class BinderWrapper implements RemoteService {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}

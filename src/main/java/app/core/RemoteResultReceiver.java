package app.core;

/**
 * A result receiver read from a parcel: results go to its callback, which is null when the parcel
 * held no binder.
 */
public final class RemoteResultReceiver {
    public IResultCallback callback;
}

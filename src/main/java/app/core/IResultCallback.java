package app.core;

import android.os.IInterface;

/**
 * Binder interface of a result receiver in another process.
 */
public interface IResultCallback extends IInterface {
    String DESCRIPTOR = "android.support.v4.os.IResultReceiver";
}

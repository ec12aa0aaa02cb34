package app.core;

import android.os.IBinder;

/**
 * Transaction codes of IResultCallback.
 */
public final class ResultCallbackStub {
    /** The code of the send call. */
    public static final int TRANSACTION_CODE = IBinder.FIRST_CALL_TRANSACTION;

    private ResultCallbackStub() {
    }
}

package app.core;

import android.util.Log;

/**
 * Reports a failure to the log; the caller decides what happens next.
 */
public abstract class ErrorLog {
    public static void raise(String message) {
        Log.e("ErrorLog", message);
    }

    public static void report(String message) {
        Log.w("ErrorLog", message);
    }
}

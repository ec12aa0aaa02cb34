package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread checks and the shared handler that posts to the main thread.
 */
public final class MainThreads {
    private static volatile Handler mainHandler;

    private MainThreads() {
    }

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }

    /** Made once, on first use. */
    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (MainThreads.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }
}

/*
 * Runnable that holds an integer kind, a target listener and a payload object, all fixed at
 * construction.
 */
package app.core;

import androidx.media3.common.VideoSize;

public final class EventDispatchRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * Arguments arrive as type, listener and payload and are stored as kind, target and payload.
     */
    public EventDispatchRunnable(int type, Object listener, Object payload) {
        this.kind = type;
        this.target = listener;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
    }
}

/*
 * Dispatches handler messages for a FrameLoader: what 1 delivers a ready frame, and what 2 clears
 * that frame's request.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

public final class MessageHandlerCallback implements Handler.Callback {
    public final FrameLoader owner;

    public MessageHandlerCallback(FrameLoader owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        int what = msg.what;
        FrameLoader loader = this.owner;
        // Only this branch returns true; other messages return false, so the Handler's own
        // handleMessage still runs for them.
        if (what == 1) {
            DelayedFrame request = (DelayedFrame) msg.obj;
            loader.onFrameReady(request);
            return true;
        } else if (what != 2) {
            return false;
        } else {
            DelayedFrame request = (DelayedFrame) msg.obj;
            loader.requestManager.clear(request);
            return false;
        }
    }
}

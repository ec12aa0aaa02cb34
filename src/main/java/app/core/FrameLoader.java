package app.core;

import com.bumptech.glide.RequestManager;

/**
 * Loads a GIF's frames one after another; MessageHandlerCallback hands it each frame that is due
 * and clears finished frame requests through its RequestManager.
 */
public abstract class FrameLoader {
    public RequestManager requestManager;

    public abstract void onFrameReady(DelayedFrame frame);
}

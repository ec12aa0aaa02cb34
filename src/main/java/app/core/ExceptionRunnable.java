/*
 * Holds an audio event dispatcher, an exception and a type code as a Runnable, but run does
 * nothing, so an instance only carries these three values.
 */
package app.core;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class ExceptionRunnable implements Runnable {
    public final int type;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Exception exception;

    public ExceptionRunnable(AudioRendererEventListener.EventDispatcher dispatcher, Exception exception, int type) {
        this.type = type;
        this.dispatcher = dispatcher;
        this.exception = exception;
    }

    @Override
    public void run() {
    }
}

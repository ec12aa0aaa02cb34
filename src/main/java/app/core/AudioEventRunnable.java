/*
 * Runnable that captures an audio renderer event dispatcher, an AudioSink track configuration and
 * an integer kind when constructed, and exposes them as final public fields.
 */
package app.core;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioEventRunnable implements Runnable {
    public final int kind;

    public final AudioRendererEventListener.EventDispatcher dispatcher;

    public final AudioSink.AudioTrackConfig config;

    /**
     * Kind comes last among the parameters but is stored first.
     */
    public AudioEventRunnable(AudioRendererEventListener.EventDispatcher eventDispatcher, AudioSink.AudioTrackConfig audioTrackConfig, int kind) {
        this.kind = kind;
        this.dispatcher = eventDispatcher;
        this.config = audioTrackConfig;
    }

    @Override
    public final void run() {
    }
}

package app.core;

import androidx.media3.common.util.ParsableByteArray;

/** The SEI message queue's consumer role: each SEI message is handed on with its time. */
public final class ReorderingSeiMessageQueue {
    private ReorderingSeiMessageQueue() {
    }

    public interface SeiConsumer {
        void consume(long presentationTimeUs, ParsableByteArray seiBuffer);
    }
}

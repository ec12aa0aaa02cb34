package app.core;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingSeiMessageQueue;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;

public final class Mp4TrackAdapter implements ConsumerMarker, ReorderingSeiMessageQueue.SeiConsumer {
    public final FragmentedMp4Extractor extractor;

    public Mp4TrackAdapter(FragmentedMp4Extractor extractor) {
        this.extractor = extractor;
    }

    /**
     * As a function, this passes each Track through the extractor's modifyTrack.
     */
    @Override
    public Object apply(Object object) {
        return extractor.modifyTrack((Track) object);
    }

    /**
     * As an SEI consumer, this forwards each message and its timestamp to the extractor.
     */
    @Override
    public void consume(long presentationTimeUs, ParsableByteArray seiBuffer) {
        FragmentedMp4Extractor.a(extractor, presentationTimeUs, seiBuffer);
    }
}

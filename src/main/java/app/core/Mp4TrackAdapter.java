/*
 * Holds one fragmented-MP4 extractor, fixed at construction; it has no behaviour of its own.
 */
package app.core;

import androidx.media3.extractor.mp4.FragmentedMp4Extractor;

public final class Mp4TrackAdapter {
    public final FragmentedMp4Extractor extractor;

    public Mp4TrackAdapter(FragmentedMp4Extractor extractor) {
        this.extractor = extractor;
    }
}

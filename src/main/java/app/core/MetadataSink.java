/*
 * Metadata output tagged with an int kind; onMetadata takes no action on the metadata it receives.
 */
package app.core;

import androidx.media3.common.Metadata;
import androidx.media3.exoplayer.metadata.MetadataOutput;

public final class MetadataSink implements MetadataOutput {
    public final int kind;

    public MetadataSink(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }
}

package app.core;

import androidx.media3.common.Metadata;
import androidx.media3.exoplayer.DefaultRendererCapabilitiesList;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.media3.exoplayer.offline.DownloadHelper;

public final class MetadataSink implements MetadataOutput {
    public final int kind;

    public MetadataSink(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        // kind 0 sends metadata to DefaultRendererCapabilitiesList.Factory. Every other kind sends
        // it to DownloadHelper.
        switch (this.kind) {
            case 0:
                DefaultRendererCapabilitiesList.Factory.a(metadata);
                return;
            default:
                DownloadHelper.f(metadata);
                return;
        }
    }
}

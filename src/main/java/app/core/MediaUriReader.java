package app.core;

import android.media.MediaDescription;
import android.net.Uri;

/**
 * Reads a platform MediaDescription's media URI (API 23 and up).
 */
public final class MediaUriReader {
    private MediaUriReader() {
    }

    public static Uri getMediaUri(MediaDescription description) {
        return description.getMediaUri();
    }
}

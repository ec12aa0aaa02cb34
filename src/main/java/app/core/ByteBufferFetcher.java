/*
 * Delivers a load's data to a DataCallback in one of two ways, chosen by kind. Kind 0 treats data
 * as a File and reads it through StreamUtils.fromFile. Any other kind hands data over unchanged.
 * getDataClass reports the type that matches the path loadData takes.
 */
package app.core;

import android.util.Log;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferFetcher implements Fetcher {

    public final int kind;
    public final Object data;

    public ByteBufferFetcher(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Class getDataClass() {
        int kind = this.kind;
        // Kinds other than 0 report the runtime class of data, so data must be non-null there or
        // getClass throws NullPointerException.
        if (kind != 0) {
            return this.data.getClass();
        }
        return ByteBuffer.class;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
        int kind = this.kind;
        Object data = this.data;
        switch (kind) {
            case 0 -> {
                try {
                    // Kind 0 needs data to be a File. A failed read goes to onLoadFailed instead
                    // of onDataReady, so the callback gets exactly one of the two.
                    callback.onDataReady(StreamUtils.fromFile((File) data));
                } catch (IOException e) {
                    // Level 3 is Log.DEBUG, so the message is written only when debug logging is
                    // on for this tag; the failure is reported either way.
                    if (Log.isLoggable("ByteBufferFileLoader", 3)) {
                        Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                    }
                    callback.onLoadFailed(e);
                }
            }
            default -> callback.onDataReady(data);
        }
    }

    @Override
    public final void cleanup() {
    }

    @Override
    public final int getSourceType() {
        return 1;
    }

    @Override
    public final void cancel() {
    }
}

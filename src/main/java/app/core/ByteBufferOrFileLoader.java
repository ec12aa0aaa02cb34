/*
 * Wraps a model in a LoadData keyed by a ModelKey. The ByteBufferFetcher it picks has the reverse
 * kind: loader kind 0 builds a pass-through fetcher (kind 1), and loader kind 1 builds a
 * file-reading fetcher (kind 0). INSTANCE is the pass-through variant.
 */
package app.core;

import java.io.File;

public final class ByteBufferOrFileLoader implements ModelLoader {
    public static final ByteBufferOrFileLoader INSTANCE = new ByteBufferOrFileLoader(0);
    public final int kind;

    public ByteBufferOrFileLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, CacheOptions cacheOptions) {
        switch (this.kind) {
            case 0:
                return new LoadData(new ModelKey(model), new ByteBufferFetcher(model, 1));
            case 1: {
                // handles accepts any model, but here the model must be a File or this cast throws
                // ClassCastException.
                File file = (File) model;
                return new LoadData(new ModelKey(file), new ByteBufferFetcher(file, 0));
            }
            default:
                return null;
        }
    }

    @Override
    public final boolean handles(Object model) {
        switch (this.kind) {
            case 0:
                return true;
            case 1: {
                return true;
            }
            default:
                return false;
        }
    }
}

package app.core;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;

/**
 * Loads a byte[] model as the converter's input type: a ByteBuffer or an InputStream over it.
 */
public final class TypedDataLoader implements ModelLoader {
    public final EncoderConfigurator converter;
    public final int kind;

    public TypedDataLoader(EncoderConfigurator converter, int kind) {
        this.converter = converter;
        this.kind = kind;
    }

    @Override // app.core.ModelLoader
    public final LoadData buildLoadData(Object model, int width, int height, CacheOptions options) {
        byte[] bytes = (byte[]) model;
        Object data = converter.getInputType() == ByteBuffer.class ? ByteBuffer.wrap(bytes) : new ByteArrayInputStream(bytes);
        return new LoadData(new ModelKey(model), new ByteBufferFetcher(data, 1));
    }

    @Override // app.core.ModelLoader
    public final boolean handles(Object model) {
        return true;
    }
}

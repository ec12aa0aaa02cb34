package app.core;

import android.net.Uri;

import java.io.File;
import java.net.URL;

/**
 * Converts the model and hands it to another loader. Kind 0 takes a String and passes a Uri (a
 * path starting with '/' becomes a file Uri); kind 1 takes a URL and passes a UrlModel.
 */
public final class ConvertingLoader implements ModelLoader {
    public final ModelLoader delegate;
    public final int kind;

    public ConvertingLoader(ModelLoader delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override // app.core.ModelLoader
    public final LoadData buildLoadData(Object model, int width, int height, CacheOptions options) {
        Object converted;
        if (kind == 0) {
            String text = (String) model;
            if (text.isEmpty()) {
                return null;
            }
            Uri uri = text.charAt(0) == '/' ? Uri.fromFile(new File(text)) : Uri.parse(text);
            if (!delegate.handles(uri)) {
                return null;
            }
            converted = uri;
        } else {
            converted = new UrlModel(((URL) model).toString());
        }
        return delegate.buildLoadData(converted, width, height, options);
    }

    @Override // app.core.ModelLoader
    public final boolean handles(Object model) {
        return true;
    }
}

package app.core;

import androidx.collection.ArrayMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Everything registered for loading: model loaders, decoders, transcoders, and a cache of the
 * resource classes found per (model, resource, transcode) triple.
 */
public final class RegistryHolder {
    // kind 0: a pooled LookupKey in first, the cached lists by key in second.
    public final LookupCache resourceClassCache = new LookupCache(0, new AtomicReference(), new ArrayMap());
    public final DecodeJobContext loaderRegistry = new DecodeJobContext();
    public final ListCache decoderRegistry = new ListCache();
    public final ListCache transcoderRegistry = new ListCache();

    /**
     * The loaders that can handle model, built fresh from the registered factories.
     */
    public final List getModelLoaders(File model) {
        ArrayList result = new ArrayList();
        synchronized (loaderRegistry) {
            for (Object[] entry : loaderRegistry.loaderFactory.entries) {
                if (((Class) entry[0]).isAssignableFrom(model.getClass())) {
                    ModelLoader loader = ((ModelLoaderFactory) entry[2]).build(loaderRegistry.loaderFactory);
                    if (loader.handles(model)) {
                        result.add(loader);
                    }
                }
            }
        }
        return result;
    }
}

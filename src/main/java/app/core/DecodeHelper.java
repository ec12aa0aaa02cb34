package app.core;

import java.util.ArrayList;
import java.util.Map;

/**
 * The parameters of one load: what to load, at which size, into which classes, and where from.
 */
public final class DecodeHelper {
    public final LoadContext glideContext;
    public final Object model;
    public final SourceKey signature;
    public final int width;
    public final int height;
    public final Class resourceClass;
    public final Class transcodeClass;
    public final CacheOptions options;
    public final Priority priority;
    public final DiskCacheProvider diskCacheProvider;
    // Transformation by resource class.
    public final Map<Class, ResourceTransform> transformations;

    public DecodeHelper(LoadContext glideContext, Object model, SourceKey signature, int width, int height,
            Class resourceClass, Class transcodeClass, CacheOptions options, Priority priority,
            DiskCacheProvider diskCacheProvider, Map<Class, ResourceTransform> transformations) {
        this.glideContext = glideContext;
        this.model = model;
        this.signature = signature;
        this.width = width;
        this.height = height;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.options = options;
        this.priority = priority;
        this.diskCacheProvider = diskCacheProvider;
        this.transformations = transformations;
    }

    /**
     * The source keys of the loaders that handle the model.
     */
    public final ArrayList getCacheKeys() {
        ArrayList keys = new ArrayList();
        RegistryHolder registry = glideContext.getRegistry();
        for (Object[] entry : registry.loaderRegistry.loaderFactory.entries) {
            if (((Class) entry[0]).isAssignableFrom(model.getClass())) {
                LoadData data = ((ModelLoaderFactory) entry[2]).build(registry.loaderRegistry.loaderFactory)
                        .buildLoadData(model, width, height, options);
                if (data != null && !keys.contains(data.sourceKey)) {
                    keys.add(data.sourceKey);
                }
            }
        }
        return keys;
    }

    /**
     * The transformation for resourceClass or a class above it; none means no change.
     */
    public final ResourceTransform getTransformation(Class resourceClass) {
        for (Map.Entry<Class, ResourceTransform> entry : transformations.entrySet()) {
            if (entry.getKey().isAssignableFrom(resourceClass)) {
                return entry.getValue();
            }
        }
        return IdentityTransformation.INSTANCE;
    }

    /**
     * A way to decode dataClass into the wanted resource class, or null when there is none.
     */
    public final Object getLoadPath(Class dataClass) {
        java.util.List resourceClasses = glideContext.getRegistry().decoderRegistry.getResourceClasses(dataClass, resourceClass);
        return resourceClasses.isEmpty() ? null : resourceClasses;
    }
}

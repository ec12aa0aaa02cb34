/*
 * Looks for an already transformed resource in the disk cache and, on a hit, starts loading it
 * through a model loader that can read the cache file. startNext pairs each source key with each
 * resource class that can be decoded from the model and transcoded to the requested type, builds a
 * cache key for the pair and probes the disk cache. On a hit it tries that file's model loaders in
 * order until one gives load data with a usable load path, then starts the fetch with this object
 * as the callback. The indices persist between calls, so the next startNext resumes where the last
 * one stopped, and the outcome goes to the fetch callback.
 */
package app.core;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ResourceLoadGenerator implements DataFetcherGenerator, DataFetcher.DataCallback {
    public final DataFetchCallback callback;
    public CacheKey cacheKey;
    /**
     * Volatile so that cancel sees the latest load data written by startNext, even from another
     * thread.
     */
    public volatile LoadData currentLoadData;
    public SourceKey currentKey;
    public final DecodeHelper helper;
    public File cacheFile;
    public List modelLoaders;
    public int loaderIndex;
    /**
     * Starts at -1 so the first increment in startNext selects resource class 0.
     */
    public int resourceIndex = -1;
    public int sourceIndex;

    public ResourceLoadGenerator(DecodeHelper decodeHelper, DataFetchCallback dataFetchCallback) {
        this.helper = decodeHelper;
        this.callback = dataFetchCallback;
    }

    @Override
    public final boolean startNext() {
        ArrayList sourceKeys = this.helper.getCacheKeys();
        // With no source keys there is nothing to look up in the cache, so the generator reports
        // that it cannot start.
        if (sourceKeys.isEmpty()) {
            return false;
        }
        DecodeHelper decodeHelper = this.helper;
        RegistryHolder registryHolder = decodeHelper.glideContext.getRegistry();
        Class modelClass = decodeHelper.model.getClass();
        Class resourceClass = decodeHelper.resourceClass;
        Class transcodeClass = decodeHelper.transcodeClass;
        // Look up the cached resource classes for this model/resource/transcode triple, reusing a pooled key.
        LookupCache classCache = registryHolder.resourceClassCache;
        // Takes the shared key out with getAndSet(null) so that two threads never change the same
        // instance; if another caller holds it, a new key is built instead.
        LookupKey pooledKey = (LookupKey) ((AtomicReference) classCache.first).getAndSet(null);
        if (pooledKey == null) {
            pooledKey = new LookupKey(modelClass, resourceClass, transcodeClass);
        } else {
            pooledKey.first = modelClass;
            pooledKey.second = resourceClass;
            pooledKey.third = transcodeClass;
        }
        List resourceClasses;
        synchronized ((ArrayMap) classCache.second) {
            resourceClasses = (List) ((ArrayMap) classCache.second).get(pooledKey);
        }
        ((AtomicReference) classCache.first).set(pooledKey);
        // On a miss, collects each resource class that can be decoded from any of the model's data
        // classes and also has at least one transcoder to the target class, with no duplicates.
        if (resourceClasses == null) {
            ArrayList arrayList = new ArrayList();
            resourceClasses = arrayList;
            DecodeJobContext decodeJobContext = registryHolder.loaderRegistry;
            ArrayList dataClasses;
            synchronized (decodeJobContext) {
                dataClasses = decodeJobContext.loaderFactory.getDataClasses(modelClass);
            }
            int size = dataClasses.size();
            for (int i = 0; i < size; i++) {
                Class dataClass = (Class) dataClasses.get(i);
                ListCache listCache = registryHolder.decoderRegistry;
                List candidates = listCache.getResourceClasses(dataClass, resourceClass);
                int size2 = candidates.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    Class candidate = (Class) candidates.get(i2);
                    List transcodeClasses = registryHolder.transcoderRegistry.getTranscodeClasses(candidate, transcodeClass);
                    if ((!transcodeClasses.isEmpty()) && !arrayList.contains(candidate)) {
                        arrayList.add(candidate);
                    }
                }
            }
            LookupCache lookupCache = registryHolder.resourceClassCache;
            // Stores an unmodifiable list under a new key, because the pooled key changes on later
            // calls and cannot serve as a map key.
            List unmodifiableList = Collections.unmodifiableList(resourceClasses);
            synchronized ((ArrayMap) lookupCache.second) {
                ((ArrayMap) lookupCache.second).put(new LookupKey(modelClass, resourceClass, transcodeClass), unmodifiableList);
            }
        }
        if (resourceClasses.isEmpty()) {
            // An empty list is accepted only when the target is File, in which case the method
            // returns false; for any other target no path to the requested type exists, so it
            // throws.
            if (!File.class.equals(this.helper.transcodeClass)) {
                throw new IllegalStateException("Failed to find any load path from " + this.helper.model.getClass() + " to " + this.helper.transcodeClass);
            }
        } else {
            while (true) {
                List list = this.modelLoaders;
                // Advances to the next (source, resource class) pair when the current cache file
                // has no loaders left. For example, with 2 source keys and 3 resource classes,
                // resourceIndex runs 0 to 2 for source 0, resets to 0 for source 1, and after the
                // sixth pair the call returns false.
                if (list == null || this.loaderIndex >= list.size()) {
                    this.resourceIndex++;
                    if (this.resourceIndex >= resourceClasses.size()) {
                        this.sourceIndex++;
                        if (this.sourceIndex >= sourceKeys.size()) {
                            return false;
                        }
                        this.resourceIndex = 0;
                    }
                    SourceKey sourceKey = (SourceKey) sourceKeys.get(this.sourceIndex);
                    Class candidateClass = (Class) resourceClasses.get(this.resourceIndex);
                    ResourceTransform transformation = this.helper.getTransformation(candidateClass);
                    DecodeHelper loadHelper = this.helper;
                    // The key combines the source key, signature, width, height, transformation,
                    // resource class and options, so a cached file is reused only for an identical
                    // request.
                    this.cacheKey = new CacheKey(loadHelper.glideContext.arrayPool, sourceKey, loadHelper.signature, loadHelper.width, loadHelper.height, transformation, candidateClass, loadHelper.options);
                    File file = loadHelper.diskCacheProvider.getDiskCache().get(this.cacheKey);
                    this.cacheFile = file;
                    // On a miss the old loader list is still used up or null, so the next pass of
                    // the loop moves on to the next pair.
                    if (file != null) {
                        this.currentKey = sourceKey;
                        this.modelLoaders = this.helper.glideContext.getRegistry().getModelLoaders(file);
                        this.loaderIndex = 0;
                    }
                } else {
                    boolean started = false;
                    this.currentLoadData = null;
                    // Tries loaders in order and advances loaderIndex before each attempt, so a
                    // later call skips loaders already tried; a loader is used only if its load
                    // data has a data class with a load path.
                    while (!started && this.loaderIndex < this.modelLoaders.size()) {
                        List loaders = this.modelLoaders;
                        int index = this.loaderIndex;
                        this.loaderIndex = index + 1;
                        this.currentLoadData = ((ModelLoader) loaders.get(index)).buildLoadData(this.cacheFile, this.helper.width, this.helper.height, this.helper.options);
                        if (this.currentLoadData != null && this.helper.getLoadPath(this.currentLoadData.fetcher.getDataClass()) != null) {
                            this.currentLoadData.fetcher.loadData(this.helper.priority, this);
                            started = true;
                        }
                    }
                    // False here means this file's loaders ran out without starting a fetch; the
                    // next call then moves to the next pair.
                    return started;
                }
            }
        }
        return false;
    }

    @Override
    public final void cancel() {
        LoadData loadData = this.currentLoadData;
        if (loadData != null) {
            // Cancels only the most recent fetcher, and does nothing if no load has started yet.
            loadData.fetcher.cancel();
        }
    }

    @Override
    public final void onLoadFailed(Exception exception) {
        // A failure is reported with the cache key and the current fetcher; the same constant 4 is
        // passed on success.
        this.callback.onDataFetcherFailed(this.cacheKey, exception, this.currentLoadData.fetcher, 4);
    }

    @Override
    public final void onDataReady(Object obj) {
        // Success reports the source key whose cache file hit, together with the data and the
        // cache key.
        this.callback.onDataFetcherReady(this.currentKey, obj, this.currentLoadData.fetcher, 4, this.cacheKey);
    }
}

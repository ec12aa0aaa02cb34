/*
 * Creates a TransportBackend for each backend name on its first request and caches it. All of this
 * runs under the registry's lock, so concurrent callers share one instance per name. A LookupCache
 * built from the context finds the factory for a name. The config's container, icon and label
 * fields, cast to a Context and two ImageCodecFactory objects, go into the BackendContext passed
 * to that factory.
 */
package app.core;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackend;

import java.util.HashMap;

public final class BackendRegistry {
    /**
     * Maps names to backends; only names whose factory was found are stored.
     */
    public final HashMap backends = new HashMap();
    public final LookupCache registry;
    public final RequestData config;
    public BackendRegistry(Context context, RequestData config) {
        LookupCache lookupCache = new LookupCache(context);
        this.registry = lookupCache;
        this.config = config;
    }
    public final TransportBackend getBackend(String str) {
        synchronized (this) {
            if (!backends.containsKey(str)) {
                CctBackendFactory factory = registry.find(str);

                if (factory == null) {
                    // An unknown name is not cached, so every later call for it repeats the lookup
                    // and returns null again.
                    return null;
                }
                RequestData config = this.config;
                BackendContext backendContext =
                        new BackendContext(
                                (Context) config.container,
                                (ImageCodecFactory) config.icon,
                                (ImageCodecFactory) config.label,
                                str);
                TransportBackend backend = factory.create(backendContext);
                backends.put(str, backend);
                return backend;
            }
            return (TransportBackend) backends.get(str);
        }
    }
}

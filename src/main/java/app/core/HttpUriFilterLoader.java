/*
 * Accepts only http and https Uris and forwards each to a delegate loader as a UrlModel built from
 * the Uri's string form.
 */
package app.core;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriFilterLoader implements ModelLoader {

    public static final Set ALLOWED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));
    public final ModelLoader delegate;

    public HttpUriFilterLoader(ModelLoader uriLoader) {
        delegate = uriLoader;
    }

    @Override public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        // Matching is exact and case-sensitive; a Uri without a scheme gives null, which the set
        // does not contain.
        return ALLOWED_SCHEMES.contains(uri.getScheme());
    }

    @Override
    public final LoadData buildLoadData(
            Object model, int width, int height, CacheOptions options) {
        Uri uri = (Uri) model;
        return delegate.buildLoadData(new UrlModel(uri.toString()), width, height, options);
    }
}

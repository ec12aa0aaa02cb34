/*
 * Static wrappers over android.net.http UrlRequest.Builder calls for the method, headers, upload
 * body and direct-executor mode, plus a factory for an ad-services GetTopicsRequest builder.
 */
package app.core;

import android.adservices.topics.GetTopicsRequest;
import android.net.http.UploadDataProvider;
import android.net.http.UrlRequest;

import java.util.concurrent.Executor;

public abstract class UrlRequests {
	
    public static void setMethod(UrlRequest.Builder builder, String method) {
        builder.setHttpMethod(method);
    }
    
    public static void setRangeHeader(UrlRequest.Builder builder, String range) {
        // Range is added as a raw header, so callers pass the full value, such as bytes=0-1023.
        builder.addHeader("Range", range);
    }
    
    public static GetTopicsRequest.Builder newTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }
    
    public static UrlRequest.Builder allowDirectExecutor(UrlRequest.Builder builder) {
        // Unlike the other setters, this returns the builder so calls can be chained.
        return builder.setDirectExecutorAllowed(true);
    }
    
    public static void setUploadDataProvider(UrlRequest.Builder builder, UploadDataProvider provider, Executor executor) {
        builder.setUploadDataProvider(provider, executor);
    }
    
    public static void setUserAgent(UrlRequest.Builder builder, String userAgent) {
        builder.addHeader("User-Agent", userAgent);
    }
    
    public static void addHeader(UrlRequest.Builder builder, String name, String value) {
        builder.addHeader(name, value);
    }
}

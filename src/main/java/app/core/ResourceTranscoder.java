package app.core;

/**
 * Turns a decoded resource into another type (e.g. a GIF into its bytes).
 */
public interface ResourceTranscoder {
    Resource transcode(Resource toTranscode, CacheOptions options);
}

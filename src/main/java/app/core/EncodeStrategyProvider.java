package app.core;

/**
 * Says how a resource is written to the disk cache (1: its source bytes).
 */
public interface EncodeStrategyProvider {
    int getEncodeStrategy(CacheOptions options);
}

package app.core;

/**
 * The key a load is cached under and the fetcher that reads its data.
 */
public final class LoadData {
    public final SourceKey sourceKey;
    public final Fetcher fetcher;

    public LoadData(SourceKey sourceKey, Fetcher fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}

package app.core;

/**
 * Tries, one after another, the fetchers that could supply a load's data.
 */
public interface DataFetcherGenerator {
    /**
     * Starts the next fetcher; false when none is left.
     */
    boolean startNext();

    void cancel();
}

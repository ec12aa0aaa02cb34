package app.core;

import java.util.ArrayDeque;

/**
 * A load request: begin, pause and clear it, and ask its state.
 */
public interface PoolItem {
    /**
     * Spare request keys waiting for reuse; users lock on it.
     */
    ArrayDeque<PoolItem> pool = new ArrayDeque<>(0);

    void begin();

    void clear();

    void pause();

    boolean isRunning();

    boolean isCleared();

    boolean isFailed();

    boolean isAnyResourceSet();

    boolean isEquivalentTo(PoolItem other);
}

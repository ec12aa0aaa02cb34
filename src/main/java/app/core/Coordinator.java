package app.core;

/**
 * Decides, for a request inside a group, whether it may show its image or report its state.
 */
public interface Coordinator {
    boolean canSetImage(PoolItem request);

    boolean canNotifyStatusChanged(PoolItem request);

    boolean canNotifyCleared(PoolItem request);

    void onRequestSuccess(PoolItem request);

    void onRequestFailed(PoolItem request);

    Coordinator getRoot();
}

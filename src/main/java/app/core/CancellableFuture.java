/*
 * Reports cancellation when the inherited state value holds a CancellationState.
 */
package app.core;

public abstract class CancellableFuture extends FutureState implements FutureMarker {
    @Override
    public final boolean isCancelled() {
        return this.value instanceof CancellationState;
    }
}

package app.core;

/** A continuation that can also be cancelled, with an optional cause. */
public interface CancellableResumable extends Resumable {
    void cancel(Throwable cause);
}

package app.core;

import java.io.Serializable;

/**
 * A failed result: passed to resumeWith in place of a value, and raised again by throwOnFailure.
 */
public final class ResultFailure implements Serializable {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Failure(" + this.exception + ')';
    }
}

/*
 * Runnable that holds a ComputableLiveData and an integer kind. The constructor takes the source
 * first and the kind second.
 */
package app.core;

import androidx.lifecycle.ComputableLiveData;

public final class LiveDataRunnable implements Runnable {
    public final int kind;
    public final ComputableLiveData computable;

    public LiveDataRunnable(ComputableLiveData source, int type) {
        this.kind = type;
        this.computable = source;
    }

    @Override // java.lang.Runnable
    public final void run() {
    }
}

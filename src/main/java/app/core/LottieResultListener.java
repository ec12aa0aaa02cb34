/*
 * A LottieListener that carries a String key, an AtomicBoolean that can be shared with other code,
 * and an int kind, all fixed at construction.
 */
package app.core;

import com.airbnb.lottie.LottieListener;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LottieResultListener implements LottieListener {
    public final int kind;
    public final String key;
    public final AtomicBoolean done;

    public LottieResultListener(String key, AtomicBoolean done, int kind) {
        this.kind = kind;
        this.key = key;
        this.done = done;
    }

    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(Object obj) {
    }
}

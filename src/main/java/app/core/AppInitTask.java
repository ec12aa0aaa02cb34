/*
 * Bundles an Android Context with an int kind selector in a Runnable that can be handed to a
 * thread or executor.
 */
package app.core;

import android.content.Context;

public final class AppInitTask implements Runnable {

    public final int kind;
    public final Context context;

    public AppInitTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
    }
}

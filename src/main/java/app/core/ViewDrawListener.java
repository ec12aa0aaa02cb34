/*
 * On each draw of the observed tree, posts a DeferredRunnable built from this listener to the main
 * handler, so its work runs after the current draw pass.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

public final class ViewDrawListener implements ViewTreeObserver.OnDrawListener {
    public final View view;
    public final DrawTracker owner;

    public ViewDrawListener(DrawTracker owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onDraw() {
        DeferredRunnable task = new DeferredRunnable(this, this, 1, false);
        MainThreads.getMainHandler().post(task);
    }
}

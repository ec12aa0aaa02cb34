package app.core;

import android.view.View;

/**
 * End action of a press animation: kind 0 scales the pressed view back to full size.
 */
public final class TabClickAction implements Runnable {
    public final View view;
    public final int kind;

    public TabClickAction(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        view.animate().scaleX(1f).scaleY(1f).setDuration(90L).start();
    }
}

package app.core;

/**
 * Work a ViewDrawListener posts to run after the current draw pass. Kind 1 detaches the listener
 * from its view, which may not happen while the draw is being dispatched.
 */
public final class DeferredRunnable implements Runnable {
    public final Object target;
    public final Object listener;
    public final int kind;
    public final boolean flag;

    public DeferredRunnable(Object target, Object listener, int kind, boolean flag) {
        this.target = target;
        this.listener = listener;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            ViewDrawListener drawListener = (ViewDrawListener) listener;
            drawListener.view.getViewTreeObserver().removeOnDrawListener(drawListener);
        }
    }
}

package app.core;

import android.widget.Toast;

import com.video.qwinzo.WebPaymentActivity;

/**
 * Runnable that passes target to a handler chosen by kind. Only kind 3 does anything; it needs a
 * WebPaymentActivity, and another target throws ClassCastException.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                WebPaymentActivity activity = (WebPaymentActivity) target;
                Toast.makeText(activity, StringResources.share_failed, Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }
    }
}

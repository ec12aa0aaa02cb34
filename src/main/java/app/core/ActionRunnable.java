package app.core;

import android.widget.Toast;

import androidx.core.view.ViewKt;

import com.google.android.material.textfield.TextInputLayout;
import com.video.qwinzo.WebPaymentActivity;

import java.util.regex.Pattern;

/**
 * Runnable that passes target to a handler chosen by kind. Kinds 0 to 3 each need their own target
 * type and any other kind needs a ConfigValues. A wrong pairing throws ClassCastException.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            case 3:
                WebPaymentActivity activity = (WebPaymentActivity) obj;
                Pattern pattern = WebPaymentActivity.packagePattern;
                Toast.makeText(activity, StringResources.share_failed, 0).show();
                return;
            default:
                ConfigValues configValues = (ConfigValues) obj;
                return;
        }
    }
}

package app.core;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.video.qwinzo.WebPaymentActivity;

/**
 * Shows the payment page's load progress in the screen's progress bar.
 */
public final class PaymentWebChromeClient extends WebChromeClient {
    public final WebPaymentActivity activity;

    public PaymentWebChromeClient(WebPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        WebPaymentActivity.updateProgress(activity, newProgress);
    }
}

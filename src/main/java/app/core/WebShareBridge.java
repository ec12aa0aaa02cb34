package app.core;

import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.video.qwinzo.WebPaymentActivity;

/**
 * The payment page's "AndroidShareBridge": PaymentWebViewClient's script routes navigator.share and
 * image download links here. The page calls these on a WebView thread, so each share is handed to
 * the UI thread.
 */
public final class WebShareBridge {
    public final WebPaymentActivity activity;

    public WebShareBridge(WebPaymentActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void shareText(String title, String text, String url) {
        activity.runOnUiThread(new ShareTask(this, title, text, url, 1));
    }

    @JavascriptInterface
    public final void shareImage(String base64, String mimeType, String fileName, String title, String text, String url) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            activity.runOnUiThread(new ImageShareLauncher(activity, bytes, mimeType, fileName, title, text, url));
        } catch (IllegalArgumentException e) {
            // Not valid base64: the user gets the share_failed toast.
            activity.runOnUiThread(new ActionRunnable(activity, 3));
        }
    }

    @JavascriptInterface
    public final void shareImageUrl(String url, String title, String text) {
        // The image is downloaded first (ShareTask kind 0 starts an ImageShareTask).
        activity.runOnUiThread(new ShareTask(this, url, title, text, 0));
    }
}

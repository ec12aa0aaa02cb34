/*
 * Forwards WebView download requests to the payment activity's downloadOrShareImage with the URL,
 * content disposition and MIME type.
 */
package app.core;

import android.webkit.DownloadListener;

import com.video.qwinzo.WebPaymentActivity;

public final class WebDownloadListener implements DownloadListener {

    public final int kind;

    public final WebPaymentActivity activity;

    public WebDownloadListener(WebPaymentActivity activity, int kind) {

        this.kind = kind;

        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

        // Both branches make the same call, so kind does not change behavior; userAgent and
        // contentLength are not used.
        switch (kind) {

            case 0:

                this.activity.downloadOrShareImage(url, contentDisposition, mimeType);

                break;

            default:

                this.activity.downloadOrShareImage(url, contentDisposition, mimeType);
        }
    }
}

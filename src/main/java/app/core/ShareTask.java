/*
 * Runs a share started from a web bridge, with two behaviors chosen by kind. Kind 0 treats text as
 * a download URL. It derives a file name from that URL and starts a new thread running an
 * ImageShareTask, so the download and share stay off the calling thread. Any other kind treats
 * text as a title. It builds a combined share text from title, subject and url, and opens the
 * system chooser with a plain-text send intent. It shows a short toast when the composed text is
 * empty or no app can handle the intent.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.video.qwinzo.WebPaymentActivity;

public final class ShareTask implements Runnable {
    public final int kind;
    public final WebShareBridge bridge;
    public final String text;
    public final String subject;
    public final String url;

    public ShareTask(WebShareBridge bridge, String text, String subject, String url, int kind) {
        this.kind = kind;
        this.bridge = bridge;
        this.text = text;
        this.subject = subject;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        WebShareBridge bridge = this.bridge;
        switch (kind) {
            case 0:
                WebPaymentActivity activity = bridge.activity;
                // In this branch, text holds the download URL, not a title.
                String downloadUrl = this.text;
                String fileName = WebPaymentActivity.resolveFileName(null, downloadUrl);
                // Each run starts a new, unpooled thread for the image share.
                new Thread(new ImageShareTask(activity, downloadUrl, fileName, this.subject, this.url)).start();
                return;
            default:
                Context context = bridge.activity;
                String titleText = this.text;
                // The composed text, not the raw title, is what the intent sends.
                String composedText = WebPaymentActivity.buildShareText(titleText, this.subject, this.url);
                // An empty composed text stops the share with the share_failed toast, and no
                // intent is built.
                if (composedText.isEmpty()) {
                    Toast.makeText(context, StringResources.share_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.TEXT", composedText);
                // The subject extra is added only for a non-blank title and is trimmed first. A
                // null or whitespace-only title leaves it out.
                if (titleText != null && !titleText.trim().isEmpty()) {
                    shareIntent.putExtra("android.intent.extra.SUBJECT", titleText.trim());
                }
                try {
                    // The chooser is titled with the share_via string.
                    context.startActivity(Intent.createChooser(shareIntent, context.getString(StringResources.share_via)));
                    return;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, StringResources.no_app_found, Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}

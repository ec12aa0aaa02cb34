package app.core;

import com.video.qwinzo.WebPaymentActivity;

/**
 * Runs on the UI thread once an image's bytes are at hand, and shares them with the page's title,
 * text and URL.
 */
public final class ImageShareLauncher implements Runnable {
    public final WebPaymentActivity activity;
    public final byte[] bytes;
    public final String mimeType;
    public final String fileName;
    public final String title;
    public final String description;
    public final String messageText;

    public ImageShareLauncher(WebPaymentActivity activity, byte[] bytes, String mimeType, String fileName,
                              String title, String description, String messageText) {
        this.activity = activity;
        this.bytes = bytes;
        this.mimeType = mimeType;
        this.fileName = fileName;
        this.title = title;
        this.description = description;
        this.messageText = messageText;
    }

    @Override
    public final void run() {
        activity.saveAndShareImage(bytes, mimeType, fileName, title, description, messageText);
    }
}

/*
 * Fetches the image at url with HttpURLConnection, settles on an image MIME type and buffers the
 * whole body in memory. It then hands the bytes, type, file name, caption, message and url to
 * ImageShareLauncher on the UI thread. The connection is disconnected in finally whether or not
 * the download succeeds.
 */
package app.core;

import com.video.qwinzo.WebPaymentActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads an image off the UI thread and posts the bytes to the UI thread for sharing. Any
 * Exception posts ActionRunnable kind 3 instead.
 */
public final class ImageShareTask implements Runnable {
    public final WebPaymentActivity activity;
    public final String caption;
    public final String fileName;
    public final String message;
    public final String url;

    public ImageShareTask(WebPaymentActivity activity, String url, String fileName, String caption, String message) {
        this.activity = activity;
        this.url = url;
        this.fileName = fileName;
        this.caption = caption;
        this.message = message;
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        try {
            try {
                connection = (HttpURLConnection) new URL(this.url).openConnection();
                // Both connect and read give up after 15 seconds, which surfaces as an exception
                // and takes the failure path.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                connection.setInstanceFollowRedirects(true);
                connection.connect();
                String contentType = connection.getContentType();
                // A missing or empty Content-Type falls back to a guess from the URL's file name.
                if (contentType == null || contentType.isEmpty()) {
                    contentType = URLConnection.guessContentTypeFromName(this.url);
                }
                String imageMime;
                // Anything not starting with image/ becomes image/png; e.g. text/html or an
                // unguessable name both yield image/png.
                if (contentType == null || !contentType.startsWith("image/")) {
                    imageMime = "image/png";
                } else {
                    imageMime = contentType;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                InputStream in = connection.getInputStream();
                try {
                    // Copies in 8 KB chunks until read returns -1; the stream is closed on both
                    // normal and exceptional exit, with a close failure attached as suppressed.
                    byte[] buf = new byte[8192];
                    while (true) {
                        int len = in.read(buf);
                        if (len == -1) {
                            break;
                        }
                        out.write(buf, 0, len);
                    }
                } catch (Throwable th) {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Throwable closeError) {
                            th.addSuppressed(closeError);
                        }
                    }
                    throw th;
                }
                in.close();
                byte[] imageBytes = out.toByteArray();
                // A zero-length body is turned into an exception so it follows the same failure
                // path as network errors.
                if (imageBytes.length == 0) {
                    throw new IllegalStateException("Empty image response");
                }
                // Null or empty names default to share.png regardless of the chosen MIME type.
                String safeFileName = this.fileName;
                if (safeFileName == null || safeFileName.isEmpty()) {
                    safeFileName = "share.png";
                }
                this.activity.runOnUiThread(new ImageShareLauncher(this.activity, imageBytes, imageMime, safeFileName, this.caption, this.message, this.url));
            } catch (Exception ignored) {
                this.activity.runOnUiThread(new ActionRunnable(this.activity, 3));
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

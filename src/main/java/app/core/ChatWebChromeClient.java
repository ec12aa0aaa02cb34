package app.core;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.video.qwinzo.fragments.ChatFragment;

/**
 * The chat page's progress and file uploads: a file input opens the system chooser through the
 * fragment's launcher, which hands the picked files back to the page.
 */
public final class ChatWebChromeClient extends WebChromeClient {
    public final ChatFragment fragment;

    public ChatWebChromeClient(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (fragment.progressBar != null) fragment.progressBar.setProgress(newProgress);
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                           FileChooserParams fileChooserParams) {
        // A chooser still open is answered with nothing before the new one takes its place.
        if (fragment.filePathCallback != null) {
            fragment.filePathCallback.onReceiveValue(null);
        }
        fragment.filePathCallback = filePathCallback;
        try {
            fragment.fileChooserLauncher.launch(fileChooserParams.createIntent());
        } catch (Exception e) {
            fragment.filePathCallback = null;
            return false;
        }
        return true;
    }
}

/*
 * Shows a web chat page in a WebView, loading a URL taken from stored preferences with the
 * signed-in user's name and mobile appended as query parameters. Page events and file choosing go
 * to the chat WebViewClient and WebChromeClient, which receive this fragment; picked files return
 * through fileChooserLauncher and are handed to filePathCallback. The lifecycle methods pause,
 * resume and destroy the WebView and flush cookies so the chat session persists.
 */
package com.video.qwinzo.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.video.qwinzo.models.User;

import app.core.AnalyticsLogger;
import app.core.ChatWebChromeClient;
import app.core.ChatWebViewClient;
import app.core.IdRes;
import app.core.LayoutRes;
import app.core.PrefsManager;
import app.core.SessionStore;

public class ChatFragment extends Fragment {

    public WebView webView;
    public ProgressBar progressBar;
    public SessionStore userSession;
    public PrefsManager prefs;

    /**
     * Pending file-chooser request from the WebView; it is answered once and then set to null so
     * it is never answered twice.
     */
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment reaches the created state.
     */
    public final ActivityResultLauncher<Intent> fileChooserLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (filePathCallback == null) {
                            return;
                        }
                        // parseResult yields null when the picker is cancelled, which tells the
                        // WebView that no file was chosen.
                        Uri[] results = WebChromeClient.FileChooserParams.parseResult(result.getResultCode(), result.getData());
                        filePathCallback.onReceiveValue(results);
                        filePathCallback = null;
                    }
            );

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(IdRes.webView);
        progressBar = view.findViewById(IdRes.progressBar);
        userSession = new SessionStore(requireContext());
        prefs = new PrefsManager(requireContext());

        // Cookie handling — allow cookies including third-party ones
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are enabled per WebView, so this is set on this instance in addition
        // to the global switch above.
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        // WebView settings
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);

        webView.setWebViewClient(new ChatWebViewClient(this));
        webView.setWebChromeClient(new ChatWebChromeClient(this));

        // Build URL: name + mobile are passed as GET params.
        String chatUrl = prefs.preferences.getString("chat_url", "");
        // With no chat_url stored, nothing is loaded and the WebView stays blank.
        if (chatUrl != null && !chatUrl.trim().isEmpty()) {
            String name = "";
            String mobile = "";
            User user = userSession.getUser();
            if (user != null) {
                if (user.getName() != null) name = user.getName().trim();
                if (user.getMobile() != null) mobile = user.getMobile().trim();
            }
            // The separator depends on whether the URL already has a query, so a base without "?"
            // gets "?name=...", and a name such as "Ana Lee" is encoded as "Ana%20Lee". A missing
            // user or field is sent as an empty value.
            chatUrl += (chatUrl.contains("?") ? "&" : "?")
                     + "name="   + Uri.encode(name)
                     + "&mobile=" + Uri.encode(mobile);
            webView.loadUrl(chatUrl);
        }
    }

    @Override
    public void onPause() {
        // Flush cookies so they survive the app going to the background
        CookieManager.getInstance().flush();
        if (webView != null) webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.getInstance(requireContext()).logScreenView("ChatTab");
        if (webView != null) webView.onResume();
    }

    @Override
    public void onDestroyView() {
        if (filePathCallback != null) {
            // Answering null ends the WebView's pending chooser request before the view goes away.
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        // Flush cookies before tearing down the WebView so they survive
        CookieManager.getInstance().flush();
        // The field is cleared so later lifecycle calls skip the destroyed WebView; onViewCreated
        // assigns a new one.
        if (webView != null) webView.destroy();
        webView = null;
        super.onDestroyView();
    }
}

/*
 * Runs a payment page in a WebView and routes whatever the page cannot load itself out to native
 * apps or the share sheet. onCreate builds the page URL from intent extras and wires the WebView,
 * whose clients and bridge call back into the static and public helpers here. handleUrlLoading
 * sorts each navigation by scheme: web, blob and malformed URLs stay in the WebView, data images
 * go to shareBase64Image, and intent, app-link and payment schemes go through a chain of launch
 * attempts. Downloads go to downloadOrShareImage, and decoded bytes go to saveAndShareImage, which
 * writes a cache file and opens a chooser.
 */
package com.video.qwinzo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLConnection;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.AnalyticsLogger;
import app.core.LayoutRes;
import app.core.StringResources;
import app.core.WebDownloadListener;
import app.core.ImageShareTask;
import app.core.PaymentWebViewClient;
import app.core.PaymentWebChromeClient;
import app.core.WebShareBridge;
import app.core.ViewClickDispatcher;
import app.core.BackPressCallback;
import app.core.IdRes;

/**
 * Hosts the payment web page and hands UPI/app intents and image shares
 * from the page over to native apps.
 */
public class WebPaymentActivity extends BaseActivity {

    /**
     * Captures the text after "package=" up to the next ';' or whitespace; it is applied both to
     * the whole URL and to the "#Intent" details.
     */
    public static final Pattern PACKAGE_PATTERN = Pattern.compile(
            "package=([^;\\s]+)", Pattern.CASE_INSENSITIVE);
    public static final Pattern SCHEME_PATTERN = Pattern.compile(
            "scheme=([^;\\s]+)", Pattern.CASE_INSENSITIVE);
    /**
     * Group 1 holds the percent-encoded name from the filename*=UTF-8'' form and group 2 the plain
     * or quoted filename= form; find() takes the leftmost match, so whichever form appears first
     * in the header wins.
     */
    public static final Pattern FILENAME_PATTERN = Pattern.compile(
            "filename\\*=UTF-8''([^;\\s]+)|filename=\"?([^\";\\s]+)\"?", Pattern.CASE_INSENSITIVE);

    public WebView webView;
    public ProgressBar progressBar;

    /**
     * While this is still false at onDestroy, a "payment_closed" analytics event is logged.
     */
    public boolean paymentDone;


    /**
     * Tag sent with every analytics event here; onCreate replaces it from the "source" extra but
     * keeps "unknown" when that extra is null or empty.
     */
    public String source = "unknown";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_web_payment);

        source = getIntent().getStringExtra("source");
        if (source == null || source.isEmpty()) {
            source = "unknown";
        }

        webView = findViewById(IdRes.webView);
        progressBar = findViewById(IdRes.progressBar);

        ImageView btnBack = findViewById(IdRes.btnBack);
        btnBack.setOnClickListener(new ViewClickDispatcher(this, 12));

        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 3));


        // The WebView settings and clients are set up before loadUrl at the end of onCreate, so
        // the first page load already uses them.
        WebSettings settings = webView.getSettings();
        configureWebSettings(settings);

        // The page reaches this bridge under the JavaScript name "AndroidShareBridge"; onDestroy
        // removes it under the same name.
        webView.addJavascriptInterface(new WebShareBridge(this), "AndroidShareBridge");
        webView.setWebViewClient(new PaymentWebViewClient(this));
        webView.setWebChromeClient(new PaymentWebChromeClient(this));
        webView.setDownloadListener(new WebDownloadListener(this, 0));

        // The URL stays empty unless "payment_url" has non-blank text, and an empty URL ends the
        // activity below.
        String extraUrl = getIntent().getStringExtra("payment_url");
        String paymentUrl = "";
        if (extraUrl != null && !extraUrl.trim().isEmpty()) {
            String baseUrl = extraUrl.trim();
            String mobile = getIntent().getStringExtra("mobile");
            if (mobile == null) mobile = "";
            String name = getIntent().getStringExtra("name");
            if (name == null) name = "";
            String amt = getIntent().getStringExtra("amt");
            if (amt == null) amt = "";
            // Keeps an existing query string intact: a base with no '?' gets "?mobile=…", a base
            // with one gets "&mobile=…"; Uri.encode escapes each value, so a name "A B" is sent as
            // "A%20B".
            String separator = baseUrl.contains("?") ? "&" : "?";
            paymentUrl = baseUrl + separator + "mobile=" + Uri.encode(mobile.trim()) + "&name=" + Uri.encode(name.trim());
            if (!amt.trim().isEmpty()) {
                paymentUrl += "&amt=" + Uri.encode(amt.trim());
            }
        }
        // The return after finish() is needed so loadUrl is never reached without a URL.
        if (paymentUrl.isEmpty()) {
            Toast.makeText(this, StringResources.payment_page_not_configured, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        webView.loadUrl(paymentUrl);
    }

    /**
     * Enables JavaScript, DOM storage and popup windows for the page, turns off zoom controls, and
     * blocks file and content URL access.
     */
    public static void configureWebSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);

        // Removes the "; wv" and " Version/4.0" tokens that mark the agent string as a WebView, so
        // the page sees the ordinary mobile browser string.
        String defaultUserAgent = settings.getUserAgentString();
        if (defaultUserAgent != null) {
            settings.setUserAgentString(defaultUserAgent
                    .replace("; wv", "")
                    .replace(" Version/4.0", ""));
        }
    }

    /**
     * Returns false to let the WebView load the URL itself (null or empty, no scheme, http, https,
     * about, blob, or an app link it cannot act on) and true once the URL has been handed off,
     * shared or reported with a toast.
     */
    public static boolean handleUrlLoading(WebPaymentActivity activity, WebView view, String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return false;
        }

        // Lower-casing makes the scheme checks below case-insensitive, so "HTTPS" stays in the
        // WebView.
        scheme = scheme.toLowerCase(Locale.US);
        if ("http".equals(scheme) || "https".equals(scheme) || "about".equals(scheme)) {
            return false;
        }

        // Checked after the web schemes, since a "data:" URL has its own scheme; the image is
        // shared instead of being loaded.
        if (url.startsWith("data:image/")) {
            activity.shareBase64Image(url);
            return true;
        }

        if ("blob".equals(scheme)) {
            return false;
        }

        // Every path in this branch returns true, ending with the no-app toast when each launch
        // attempt fails.
        if ("intent".equals(scheme)) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // The BROWSABLE category plus a null component (on the selector too) limit
                // matching to activities that accept browsable intents and ignore any explicit
                // component named in the URL.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                Intent selector = intent.getSelector();
                if (selector != null) {
                    selector.addCategory(Intent.CATEGORY_BROWSABLE);
                    selector.setComponent(null);
                }
                if (activity.startIntentSafely(intent)) {
                    return true;
                }

                // The package named by the parsed intent wins; only when it has none is the raw
                // URL searched for "package=".
                String targetPackage = intent.getPackage();
                if (targetPackage == null || targetPackage.isEmpty()) {
                    targetPackage = matchFirstGroup(url, PACKAGE_PATTERN);
                }

                // Second attempt: a plain ACTION_VIEW intent rebuilt from the URL path, so the app
                // can still be reached when the original intent form is not handled.
                Intent upiIntent = parseIntentUrl(url, targetPackage);
                if (upiIntent != null) {
                    if (activity.startIntentSafely(upiIntent)) {
                        return true;
                    }

                    // Only for this one package, the rebuilt data URI gets its scheme swapped to
                    // "tez" and is tried again, keeping the same package.
                    if ("com.google.android.apps.nbu.paisa.user".equals(targetPackage)) {
                        Intent tezIntent = parseIntentUrl(url, "com.google.android.apps.nbu.paisa.user");
                        if (tezIntent != null) {
                            Uri tezUri = tezIntent.getData() == null
                                    ? null
                                    : tezIntent.getData().buildUpon().scheme("tez").build();
                            tezIntent.setData(tezUri);
                            if (activity.startIntentSafely(tezIntent)) {
                                return true;
                            }
                        }
                    }

                    // Last app attempt drops the package so any installed handler of the data URI
                    // can take it.
                    upiIntent.setPackage(null);
                    if (activity.startIntentSafely(upiIntent)) {
                        return true;
                    }
                }

                // When no app accepts the intent, the "browser_fallback_url" extra from the intent
                // URL is loaded inside this WebView instead.
                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                if (fallbackUrl != null && !fallbackUrl.isEmpty()) {
                    view.loadUrl(fallbackUrl);
                    return true;
                }

                Toast.makeText(activity, StringResources.no_app_found, Toast.LENGTH_SHORT).show();
                return true;
            } catch (Exception exception) {
                // Reached when Intent.parseUri rejects the URL or a launch throws something other
                // than ActivityNotFoundException; the hand-built intent from parseIntentUrl is
                // then tried once.
                Intent retryIntent = parseIntentUrl(url, matchFirstGroup(url, PACKAGE_PATTERN));
                if (retryIntent != null && activity.startIntentSafely(retryIntent)) {
                    return true;
                }
                Toast.makeText(activity, StringResources.no_app_found, Toast.LENGTH_SHORT).show();
                return true;
            }
        }

        // App links are parsed with URI_ANDROID_APP_SCHEME; if no activity takes them, their data
        // URI is opened with the named package first and then with any handler.
        if ("android-app".equals(scheme)) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_ANDROID_APP_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                if (activity.startIntentSafely(intent)) {
                    return true;
                }

                Uri dataUri = intent.getData();
                if (dataUri != null) {
                    activity.openExternalUri(dataUri.toString(), intent.getPackage());
                    return true;
                }
            } catch (Exception ignored) {
                // Treat malformed app-link payloads as unsupported and stay inside the WebView.
            }
            // Reached when launching fails and there is no data URI, or when parsing throws; the
            // WebView then tries the URL itself.
            return false;
        }

        // Known payment-app schemes are logged with the scheme as "method" and opened by any app
        // that handles the URI.
        if ("upi".equals(scheme) || "tez".equals(scheme) || "gpay".equals(scheme)
                || "googlepay".equals(scheme) || "phonepe".equals(scheme)
                || "paytmmp".equals(scheme) || "paytm".equals(scheme)) {
            Bundle b = new Bundle();
            AnalyticsLogger.putSafeString("source", activity.source, b);
            AnalyticsLogger.putSafeString("method", scheme, b);
            AnalyticsLogger.getInstance(activity).logEventWithBundle("payment_upi_launch", b);
            activity.openExternalUri(url, null);

            return true;
        }


        // Every other non-web scheme is logged under the same event name and opened the same way.
        Bundle b = new Bundle();
        AnalyticsLogger.putSafeString("source", activity.source, b);
        AnalyticsLogger.putSafeString("method", scheme, b);
        AnalyticsLogger.getInstance(activity).logEventWithBundle("payment_upi_launch", b);
        activity.openExternalUri(url, null);
        return true;
    }

    /**
     * Catches only ActivityNotFoundException and reports it as false; any other exception from
     * startActivity reaches the caller. The flag is added to the passed intent itself.
     */
    public final boolean startIntentSafely(Intent intent) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException exception) {
            return false;
        }
    }

    /**
     * Tries the URI with the given package and, if that fails, without it; only after both fail,
     * or on any exception such as a malformed URI, does it show the no-app toast.
     */
    public final void openExternalUri(String url, String packageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (packageName != null && !packageName.isEmpty()) {
                intent.setPackage(packageName);
            }
            if (startIntentSafely(intent)) {
                return;
            }

            if (packageName != null && !packageName.isEmpty()) {
                intent.setPackage(null);
                if (startIntentSafely(intent)) {
                    return;
                }
            }

            Toast.makeText(this, StringResources.no_app_found, Toast.LENGTH_SHORT).show();
        } catch (Exception exception) {
            Toast.makeText(this, StringResources.no_app_found, Toast.LENGTH_SHORT).show();
        }
    }

    public static Intent parseIntentUrl(String url, String fallbackPackage) {
        if (url == null || !url.startsWith("intent://")) {
            return null;
        }

        // A URL that passed the prefix check has "#Intent" at index 9 or later, if at all; without
        // it the whole remainder is the path and the details string is empty.
        int detailsIndex = url.indexOf("#Intent");
        String schemePart = detailsIndex > 0 ? url.substring("intent://".length(), detailsIndex)
                : url.substring("intent://".length());
        String details = detailsIndex > 0 ? url.substring(detailsIndex) : "";

        // The scheme defaults to "upi" when the details carry no "scheme=".
        String scheme = matchFirstGroup(details, SCHEME_PATTERN);
        if (scheme == null || scheme.isEmpty()) {
            scheme = "upi";
        }

        // The explicit package from the caller takes priority over any "package=" found in the
        // URL.
        String packageName = fallbackPackage;
        if (packageName == null || packageName.isEmpty()) {
            packageName = matchFirstGroup(url, PACKAGE_PATTERN);
        }

        Uri dataUri = null;
        if (!schemePart.isEmpty()) {
            // Strips a leading "upi/" and then one '/', so "upi/pay?…" and "/pay?…" both reduce to
            // "pay?…".
            String normalizedPath = schemePart.trim();
            if (normalizedPath.startsWith("upi/")) {
                normalizedPath = normalizedPath.substring("upi/".length());
            }
            if (normalizedPath.startsWith("/")) {
                normalizedPath = normalizedPath.substring(1);
            }

            if (normalizedPath.startsWith("pay?")
                    || normalizedPath.startsWith("pay&")) {
                dataUri = Uri.parse(scheme + "://" + normalizedPath);
            } else if (normalizedPath.contains("?")) {
                int queryStart = normalizedPath.indexOf('?');
                String authority = normalizedPath.substring(0, queryStart);
                String query = normalizedPath.substring(queryStart + 1);
                if ("pay".equals(authority) || authority.isEmpty()) {
                    dataUri = new Uri.Builder()
                            .scheme(scheme)
                            .authority("pay")
                            .encodedQuery(query)
                            .build();
                } else {
                    dataUri = Uri.parse(scheme + "://" + normalizedPath);
                }
            } else {
                dataUri = Uri.parse(scheme + "://" + normalizedPath);
            }
        }

        if (dataUri == null) {
            return null;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, dataUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (packageName != null && !packageName.isEmpty()) {
            intent.setPackage(packageName);
        }
        return intent;
    }

    /**
     * Returns null for null or empty input or no match; otherwise group 1 of the first match, so
     * the pattern must define that group.
     */
    public static String matchFirstGroup(String value, Pattern pattern) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        Matcher matcher = pattern.matcher(value);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * Only image downloads are acted on; any other type returns without feedback.
     */
    public final void downloadOrShareImage(String url, String contentDisposition, String mimeType) {
        if (url == null || url.isEmpty()) {
            return;
        }

        if (url.startsWith("data:image/")) {
            shareBase64Image(url);
            return;
        }

        // When the server sends no MIME type, it is guessed from the URL's file extension.
        String resolvedMimeType = mimeType;
        if (resolvedMimeType == null || resolvedMimeType.isEmpty()) {
            resolvedMimeType = URLConnection.guessContentTypeFromName(url);
        }

        boolean isImage = resolvedMimeType != null && resolvedMimeType.startsWith("image/");
        // Fallback substring test: "/img/photo.JPG?x=1" counts as an image because the URL is
        // lower-cased before the checks.
        if (!isImage) {
            String lowerUrl = url.toLowerCase(Locale.US);
            isImage = lowerUrl.contains(".png")
                    || lowerUrl.contains(".jpg")
                    || lowerUrl.contains(".jpeg")
                    || lowerUrl.contains(".webp")
                    || lowerUrl.contains(".gif")
                    || lowerUrl.contains("image=");
        }

        if (!isImage) {
            return;
        }

        // The image is fetched and shared off the main thread by ImageShareTask.
        String fileName = resolveFileName(contentDisposition, url);
        new Thread(new ImageShareTask(this, url, fileName, "", "")).start();
    }

    /**
     * Picks a name from the Content-Disposition header, then from the URL, and finally falls back
     * to "share.png".
     */
    public static String resolveFileName(String contentDisposition, String url) {
        if (contentDisposition != null && !contentDisposition.isEmpty()) {
            // For "attachment; filename*=UTF-8''a%20b.png" group 1 is "a%20b.png", which decodes
            // to "a b.png"; for filename="c.png" group 2 gives "c.png".
            Matcher matcher = FILENAME_PATTERN.matcher(contentDisposition);
            if (matcher.find()) {
                String encodedName = matcher.group(1);
                if (encodedName != null && !encodedName.isEmpty()) {
                    return Uri.decode(encodedName);
                }

                String simpleName = matcher.group(2);
                if (simpleName != null && !simpleName.isEmpty()) {
                    return simpleName;
                }
            }
        }

        if (url != null) {
            String guessedName = URLUtil.guessFileName(url, null, null);
            if (guessedName != null && !guessedName.isEmpty()) {
                return guessedName;
            }
        }

        return "share.png";
    }

    /**
     * A data URL with no comma has no payload and fails with the share_failed toast.
     */
    public final void shareBase64Image(String dataUrl) {
        int commaIndex = dataUrl.indexOf(',');
        if (commaIndex < 0) {
            Toast.makeText(this, StringResources.share_failed, Toast.LENGTH_SHORT).show();
            return;
        }

        // For "data:image/jpeg;base64" the MIME type becomes "image/jpeg"; metadata without
        // "image/" keeps "image/png".
        String metadata = dataUrl.substring(0, commaIndex);
        String mimeType = "image/png";
        int mimeStart = metadata.indexOf("image/");
        if (mimeStart >= 0) {
            int mimeEnd = metadata.indexOf(';', mimeStart);
            mimeType = metadata.substring(mimeStart, mimeEnd < 0 ? metadata.length() : mimeEnd);
        }

        try {
            // The text after the comma is always base64-decoded; invalid input throws
            // IllegalArgumentException and shows share_failed. Every data image is saved as
            // "share.png".
            byte[] bytes = Base64.decode(dataUrl.substring(commaIndex + 1), Base64.DEFAULT);
            saveAndShareImage(bytes, mimeType, "share.png", "", "", "");
        } catch (IllegalArgumentException exception) {
            Toast.makeText(this, StringResources.share_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the bytes to cache/web_share and opens a chooser with a content URI. Any failure,
     * including a failed directory creation, shows share_failed.
     */
    public final void saveAndShareImage(byte[] bytes, String mimeType, String requestedFileName,
                                   String title, String description, String messageText) {
        if (bytes == null || bytes.length == 0) {
            Toast.makeText(this, StringResources.share_failed, Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            File cacheDirectory = getCacheDir();
            File sharedDirectory = new File(cacheDirectory, "web_share");
            if (!sharedDirectory.exists() && !sharedDirectory.mkdirs()) {
                throw new IllegalStateException("Unable to create share cache");
            }

            // Path and wildcard characters become '_', so "a/b:c" is saved as "a_b_c.png"; a blank
            // name becomes "share.png", and a name with no dot gets ".png".
            String fileName = requestedFileName == null || requestedFileName.trim().isEmpty()
                    ? "share.png"
                    : requestedFileName.trim().replaceAll("[\\\\/:*?\"<>|]", "_");
            if (!fileName.contains(".")) {
                fileName += ".png";
            }

            File destinationFile = new File(sharedDirectory, fileName);
            try (FileOutputStream outputStream = new FileOutputStream(destinationFile)) {
                outputStream.write(bytes);
            }

            // The authority must match a FileProvider declared for this package, or getUriForFile
            // throws and the outer catch shows share_failed. A file with the same name is
            // overwritten.
            Uri contentUri = FileProvider.getUriForFile(
                    this,
                    getPackageName() + ".fileprovider",
                    destinationFile);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(mimeType == null || mimeType.isEmpty() ? "image/*" : mimeType);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            // Read permission lets the chosen app open the cache file through the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Text is attached only when at least one part is non-blank, and the trimmed title is
            // also sent as the subject.
            String bodyText = buildShareText(title, description, messageText);
            if (!bodyText.isEmpty()) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, bodyText);
            }
            if (title != null && !title.trim().isEmpty()) {
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, title.trim());
            }

            try {
                startActivity(Intent.createChooser(shareIntent, getString(StringResources.share_via)));
            } catch (ActivityNotFoundException exception) {
                Toast.makeText(this, StringResources.no_app_found, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception exception) {
            Toast.makeText(this, StringResources.share_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Joins the trimmed, non-blank parts with a blank line between them: ("A", "  ", "B") gives
     * "A\n\nB", and all-blank input gives "".
     */
    public static String buildShareText(String title, String description, String messageText) {
        StringBuilder builder = new StringBuilder();
        if (title != null && !title.trim().isEmpty()) {
            builder.append(title.trim());
        }
        if (description != null && !description.trim().isEmpty()) {
            if (builder.length() > 0) {
                builder.append("\n\n");
            }
            builder.append(description.trim());
        }
        if (messageText != null && !messageText.trim().isEmpty()) {
            if (builder.length() > 0) {
                builder.append("\n\n");
            }
            builder.append(messageText.trim());
        }
        return builder.toString();
    }

    /**
     * 100 or more hides the bar and resets it to 0; lower values show it with a floor of 8, so
     * progress 3 is drawn as 8.
     */
    public static void updateProgress(WebPaymentActivity activity, int progress) {
        if (activity.progressBar == null) {
            return;
        }
        if (progress >= 100) {
            activity.progressBar.setVisibility(View.GONE);
            activity.progressBar.setProgress(0);
            return;
        }

        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBar.setProgress(Math.max(progress, 8));
    }

    @Override
    public final void onDestroy() {
        // Logged before the WebView is torn down, using the current source tag.
        if (!paymentDone) {
            Bundle b = new Bundle();
            AnalyticsLogger.putSafeString("source", source, b);
            AnalyticsLogger.getInstance(this).logEventWithBundle("payment_closed", b);
        }
        // The bridge is removed before destroy(), and the field is nulled so later calls see that
        // there is no WebView.
        if (webView != null) {
            webView.removeJavascriptInterface("AndroidShareBridge");
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

}

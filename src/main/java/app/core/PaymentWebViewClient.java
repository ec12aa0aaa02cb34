/*
 * Drives a payment WebView for WebPaymentActivity: it reports load progress, routes URL navigation
 * to the activity, records the payment outcome from finished-page URLs, and injects a script that
 * sends web share requests to a native bridge. Progress goes to 5 when a page starts and 100 when
 * it finishes. Both shouldOverrideUrlLoading overloads share one handler, and activity.paymentDone
 * stops later pages from logging a second outcome.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.video.qwinzo.WebPaymentActivity;

import java.util.Locale;

public final class PaymentWebViewClient extends WebViewClient {

    public final WebPaymentActivity activity;

    public PaymentWebViewClient(WebPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        WebPaymentActivity.updateProgress(activity, 5);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Without a request there is nothing to route, so false lets the WebView load the page as
        // usual.
        if (request == null) return false;
        String url = request.getUrl().toString();
        return WebPaymentActivity.handleUrlLoading(activity, view, url);
    }

    /**
     * Older platform versions call this String overload; it uses the same handler as the request
     * form.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return WebPaymentActivity.handleUrlLoading(activity, view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        WebPaymentActivity.updateProgress(activity, 100);
        // Runs only until an outcome is recorded; lowercasing with Locale.US makes the match
        // case-insensitive regardless of the device locale.
        if (!activity.paymentDone && url != null) {
            final String normalized = url.toLowerCase(Locale.US);
            AnalyticsLogger analytics = AnalyticsLogger.getInstance(activity);
            Bundle params = new Bundle();
            AnalyticsLogger.putSafeString("source", activity.source, params);
            // success. is tested first, so a URL containing both markers counts as a success; URLs
            // with neither leave paymentDone false.
            if (normalized.contains("success.")) {
                activity.paymentDone = true;
                analytics.logEventWithBundle("payment_success", params);
            } else if (normalized.contains("failure.")) {
                activity.paymentDone = true;
                analytics.logEventWithBundle("payment_failure", params);
            }
        }

        // The outcome check above runs even without a view; only script injection needs one.
        if (view == null) return;

        // The script sets a window flag so repeated injection on one page does nothing.
        // navigator.share sends the first attached file as Base64 (the text after the data URL's
        // comma), a bare http or https URL with no title or text as an image URL with a text
        // fallback, and anything else as text; the promise rejects when window.AndroidShareBridge
        // is absent. canShare returns true. A capturing click handler takes download links to
        // blob: or data:image/ targets; for data:image/jpeg;base64,... the MIME type becomes
        // image/jpeg, and blobs are fetched and read first.
        String jsBridge =
                "(function(){"
                        + "if(window.__qwinzoShareBridge){return;}"
                        + "window.__qwinzoShareBridge=true;"
                        + "function shareText(title,text,url){"
                        + "if(window.AndroidShareBridge){AndroidShareBridge.shareText(String(title||''),String(text||''),String(url||''));return true;}"
                        + "return false;}"
                        + "function shareImageBase64(base64,mime,name,title,text,url){"
                        + "if(window.AndroidShareBridge){AndroidShareBridge.shareImage(String(base64||''),String(mime||'image/png'),String(name||'share.png'),String(title||''),String(text||''),String(url||''));return true;}"
                        + "return false;}"
                        + "function shareImageUrl(url,title,text){"
                        + "if(window.AndroidShareBridge){AndroidShareBridge.shareImageUrl(String(url||''),String(title||''),String(text||''));return true;}"
                        + "return false;}"
                        + "navigator.share=function(data){"
                        + "data=data||{};"
                        + "return new Promise(function(resolve,reject){"
                        + "try{"
                        + "if(data.files&&data.files.length>0){"
                        + "var file=data.files[0];"
                        + "var reader=new FileReader();"
                        + "reader.onloadend=function(){"
                        + "var result=reader.result||'';"
                        + "var comma=result.indexOf(',');"
                        + "var base64=comma>=0?result.substring(comma+1):result;"
                        + "if(shareImageBase64(base64,file.type,file.name,data.title,data.text,data.url)){resolve();}else{reject(new Error('Share not supported'));}"
                        + "};"
                        + "reader.onerror=function(){reject(reader.error||new Error('Read failed'));};"
                        + "reader.readAsDataURL(file);"
                        + "}else if(data.url&&/^https?:\\/\\//i.test(data.url)&&!data.text&&!data.title){"
                        + "if(shareImageUrl(data.url,'','')||shareText('','',data.url)){resolve();}else{reject(new Error('Share not supported'));}"
                        + "}else if(shareText(data.title,data.text,data.url)){resolve();}else{reject(new Error('Share not supported'));}"
                        + "}catch(err){reject(err);}"
                        + "});"
                        + "};"
                        + "navigator.canShare=function(){return true;};"
                        + "document.addEventListener('click',function(e){"
                        + "var anchor=e.target&&e.target.closest?e.target.closest('a'):null;"
                        + "if(!anchor||!anchor.href){return;}"
                        + "var href=anchor.href;"
                        + "if(href.indexOf('blob:')!==0&&href.indexOf('data:image/')!==0){return;}"
                        + "if(!anchor.hasAttribute('download')&&!anchor.download){return;}"
                        + "e.preventDefault();"
                        + "e.stopPropagation();"
                        + "if(href.indexOf('data:image/')===0){"
                        + "var comma=href.indexOf(',');"
                        + "if(comma<0){return;}"
                        + "var meta=href.substring(0,comma);"
                        + "var mime='image/png';"
                        + "var mimeIdx=meta.indexOf('image/');"
                        + "if(mimeIdx>=0){var semi=meta.indexOf(';',mimeIdx);mime=meta.substring(mimeIdx,semi>=0?semi:meta.length);}"
                        + "shareImageBase64(href.substring(comma+1),mime,anchor.download||'share.png','','','');"
                        + "return;}"
                        + "fetch(href).then(function(r){return r.blob();}).then(function(blob){"
                        + "var reader=new FileReader();"
                        + "reader.onloadend=function(){"
                        + "var result=reader.result||'';"
                        + "var comma=result.indexOf(',');"
                        + "var base64=comma>=0?result.substring(comma+1):result;"
                        + "shareImageBase64(base64,blob.type||'image/png',anchor.download||'share.png','','','');"
                        + "};"
                        + "reader.readAsDataURL(blob);"
                        + "}).catch(function(){});"
                        + "},true);"
                        + "})();";
        // Injected after every finished page, since a new document loses the earlier script; the
        // result callback is null, so the script's return value is ignored.
        view.evaluateJavascript(jsBridge, null);
    }
}

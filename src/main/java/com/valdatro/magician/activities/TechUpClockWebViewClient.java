/*
 * WebView client for the tech clock statistics page. It ends the pull-to-refresh and hides the
 * loading dialog when a page finishes or fails, cancels loads that hit SSL errors, and keeps link
 * clicks inside the view. It also serves two jQuery script files from the app's assets instead of
 * the network. Both shouldInterceptRequest overloads use the same file-name matching: one for the
 * older string-based callback and one for the request-based callback.
 */
package com.valdatro.magician.activities;

import android.annotation.TargetApi;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valdatro.magician.utils.ConfigManager;
import com.valdatro.magician.utils.StringUtils;

import java.io.IOException;

class TechUpClockWebViewClient extends WebViewClient {

    final TechUpClockStaticActivity activity;

    TechUpClockWebViewClient(TechUpClockStaticActivity techUpClockStaticActivity) {
        this.activity = techUpClockStaticActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Both the finish path and the error path end the refresh and dismiss the dialog, so
        // neither stays on screen however a load ends.
        this.activity.refreshView.onRefreshComplete();
        this.activity.loadingDialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        this.activity.refreshView.onRefreshComplete();
        this.activity.loadingDialog.dismiss();
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the page on any certificate error instead of loading it.
        handler.cancel();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

        WebResourceResponse response = null;

        // Below HONEYCOMB the method returns null, which lets the WebView fetch the URL normally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            response = super.shouldInterceptRequest(view, url);

            // Matching is a substring test, so any URL that contains the file name, with any host
            // or query, gets the bundled copy.
            if (url.contains("jquery.1.7.2.min.js")) {
                try {
                    // The asset stream becomes the response body. If opening it fails, the
                    // response from super is kept.
                    response = new WebResourceResponse("application/x-javascript", "UTF-8", this.activity.getAssets().open("jslib/jquery.1.7.2.min.js"));
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

            if (url.contains("jquery.mobile-1.4.5.min.js")) {
                try {
                    response = new WebResourceResponse("application/x-javascript", "UTF-8", this.activity.getAssets().open("jslib/jquery.mobile-1.4.5.min.js"));
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

        }

        return response;

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Non-empty URLs are resolved and loaded in this view. Returning true in every case means
        // an empty URL loads nothing.
        if (!StringUtils.isEmpty(url)) {
            view.loadUrl(ConfigManager.resolveUrl(url));
        }
        return true;

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Stays null when neither file name matches, so the WebView loads the request itself.
        WebResourceResponse response = null;

        if (request.getUrl().toString().contains("jquery.1.7.2.min.js")) {
            try {
                response = new WebResourceResponse("application/x-javascript", "UTF-8", this.activity.getAssets().open("jslib/jquery.1.7.2.min.js"));
            } catch (IOException ex) {
                ex.printStackTrace();
            }


        }

        if (request.getUrl().toString().contains("jquery.mobile-1.4.5.min.js")) {
            try {
                response = new WebResourceResponse("application/x-javascript", "UTF-8", this.activity.getAssets().open("jslib/jquery.mobile-1.4.5.min.js"));
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        return response;
    }

}

/*
 * Drives the about screen's WebView for AboutActivity, and reads and changes that activity's
 * noNetworkLayout and loadingView when a page finishes. The two shouldInterceptRequest overloads
 * hold the same asset lookup. On API 21 and later WebView calls the WebResourceRequest one, which
 * replaces the default that would forward to the String one, so a change to the asset list has to
 * be made in both.
 */
package com.valdatro.magician.activities;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valdatro.magician.utils.ConfigManager;

import java.io.IOException;

/**
 * Client for the about page. It serves two jQuery files from app assets, keeps links to the
 * page's own host inside this WebView, sends other links to the system and cancels loads on
 * certificate errors.
 */
class AboutWebViewClient extends WebViewClient {
    final AboutActivity activity;

    AboutWebViewClient(AboutActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on each finished page, reloads included, so the no-network layout is hidden and the
     * loading view closed once content has arrived. The isShowing check lets this repeat without
     * dismissing twice.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.noNetworkLayout.setVisibility(View.GONE);
        if (activity.loadingView.isShowing()) {
            activity.loadingView.dismiss();
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,
                                                      String url) {
        WebResourceResponse response = null;
        if (Build.VERSION.SDK_INT >= 11) {
            // Starts from the default answer, so a URL that neither name below matches is left for
            // WebView to fetch from the network.
            response = super.shouldInterceptRequest(view, url);
            // Each matched name replaces response with a stream from assets. If a URL held both
            // names, the mobile file would win because it is checked second. On IOException the
            // earlier value stays and the network load goes ahead.
            if (url.contains("jquery.1.7.2.min.js")) {
                try {
                    response = new WebResourceResponse(
                            "application/x-javascript",
                            "UTF-8",
                            activity.getAssets().open(
                                    "jslib/jquery.1.7.2.min.js"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (url.contains("jquery.mobile-1.4.5.min.js")) {
                try {
                    response = new WebResourceResponse(
                            "application/x-javascript",
                            "UTF-8",
                            activity.getAssets().open(
                                    "jslib/jquery.mobile-1.4.5.min.js"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // Every certificate error stops the load, and this client offers no way to proceed.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A link to the page's own host is reloaded in this same WebView; any other link is handed
        // to the system (the browser), away from the "contact" bridge. Returning true skips the
        // default handling.
        String host = Uri.parse(url).getHost();
        // An opaque URL such as mailto: has a null host, so it takes the external branch.
        if (host != null && host.equals(Uri.parse(view.getUrl()).getHost())) {
            view.loadUrl(ConfigManager.resolveUrl(url));
        } else {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // If no app can handle the intent, the trace is printed and true is still
                // returned, so the tap does nothing.
                e.printStackTrace();
            }
        }
        return true;
    }

    @TargetApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,
                                                      WebResourceRequest request) {
        // There is no super call here, so an unmatched request returns null and WebView loads it
        // normally.
        WebResourceResponse response = null;
        if (request.getUrl().toString().contains("jquery.1.7.2.min.js")) {
            try {
                response = new WebResourceResponse(
                        "application/x-javascript",
                        "UTF-8",
                        activity.getAssets().open(
                                "jslib/jquery.1.7.2.min.js"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (request.getUrl().toString().contains("jquery.mobile-1.4.5.min.js")) {
            try {
                response = new WebResourceResponse(
                        "application/x-javascript",
                        "UTF-8",
                        activity.getAssets().open(
                                "jslib/jquery.mobile-1.4.5.min.js"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}

/*
 * Connects ProjSellStaticActivity's WebView to its pull-refresh view and loading dialog: a
 * finished page or a load error ends the refresh and dismisses the dialog. Both
 * shouldInterceptRequest overloads serve the same two jQuery files from app assets, and
 * certificate errors cancel the load. Each non-empty navigation is loaded again in this same
 * WebView.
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

class ProjSellWebViewClient extends WebViewClient {
    final ProjSellStaticActivity activity;

    ProjSellWebViewClient(ProjSellStaticActivity activity) {
        this.activity = activity;
    }

    /**
     * The refresh and the dialog are closed before super runs, on each finished page, reloads
     * included.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        activity.pullRefreshView.onRefreshComplete();
        activity.loadingDialog.dismiss();
        super.onPageFinished(view, url);
    }

    /**
     * This overload is called on API 23 and later, also for failed subresources such as images, so
     * the dialog can close before the main page finishes.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        activity.pullRefreshView.onRefreshComplete();
        activity.loadingDialog.dismiss();
        super.onReceivedError(view, request, error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,
                                                      String url) {
        WebResourceResponse response = null;
        if (Build.VERSION.SDK_INT >= 11) {
            // Starts from the default answer; a URL that neither name matches keeps it and is
            // fetched from the network.
            response = super.shouldInterceptRequest(view, url);
            // If a URL held both names, the mobile file wins as the later match; an IOException
            // keeps the earlier value.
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
        // Every certificate error stops that load.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Each non-empty URL is resolved through ConfigManager.resolveUrl and loaded here, so no
        // outside app is opened. An empty one is dropped. True is returned in both cases, so
        // WebView takes no action of its own.
        if (!StringUtils.isEmpty(url)) {
            view.loadUrl(ConfigManager.resolveUrl(url));
        }
        return true;
    }

    @TargetApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,
                                                      WebResourceRequest request) {
        // There is no super call here, so an unmatched request returns null and loads normally.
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

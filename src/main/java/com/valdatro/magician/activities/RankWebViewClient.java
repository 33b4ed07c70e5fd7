/*
 * Web view client for the rank list page. It closes the refresh indicator and the loading dialog
 * when a load ends, cancels pages with SSL errors and serves four script libraries from the app's
 * assets. Every link is passed through ConfigManager.resolveUrl and loaded in the same view.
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

class RankWebViewClient extends WebViewClient {
    final NewRankListActivity activity;

    RankWebViewClient(NewRankListActivity newRankListActivity) {
        activity = newRankListActivity;
    }
    @Override
    public void onPageFinished(WebView view, String url){
        // A finished load and a failed load both close the refresh indicator and the loading
        // dialog, so neither stays open.
        activity.refreshView.onRefreshComplete();
        activity.loadingDialog.dismiss();
        super.onPageFinished(view, url);
    }
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error){
        activity.refreshView.onRefreshComplete();
        activity.loadingDialog.dismiss();
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load of any page that has a certificate error, and no way to
        // proceed is offered.
        handler.cancel();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // A null result lets the web view fetch the resource itself.
        WebResourceResponse response = null;
        // Below API level 11 the response stays null, so every resource comes from the network.
        if (Build.VERSION.SDK_INT >= 11) {
            response = super.shouldInterceptRequest(view, url);
            // Matching is a substring test on the whole URL, and a later match overwrites an
            // earlier one. If an asset fails to open, the previous response is kept.
            if (url.contains("jquery.1.7.2.min.js")) {
                try {
                    response = new WebResourceResponse("application/x-javascript", "UTF-8", activity.getAssets().open("jslib/jquery.1.7.2.min.js"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (url.contains("jquery.mobile-1.4.5.min.js")) {
                try {
                    response = new WebResourceResponse("application/x-javascript", "UTF-8", activity.getAssets().open("jslib/jquery.mobile-1.4.5.min.js"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (url.contains("highcharts-more.js")) {
                try {
                    response = new WebResourceResponse("application/x-javascript", "UTF-8", activity.getAssets().open("jslib/highcharts-more.js"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (url.contains("highcharts.js")) {
                try {
                    response = new WebResourceResponse("application/x-javascript", "UTF-8", activity.getAssets().open("jslib/highcharts.js"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        if (!StringUtils.isEmpty(url)) {
            // Every non-empty link is resolved and loaded in this view. True is returned even for
            // an empty link, which the view then does not load.
            view.loadUrl(ConfigManager.resolveUrl(url));
        }
        return true;
    }

    /**
     * Newer API levels call this overload. It applies the same four asset substitutions to the
     * request's URL and otherwise returns null.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response = null;
        if (request.getUrl().toString().contains("jquery.1.7.2.min.js")) {
            try {
                response = new WebResourceResponse("application/x-javascript", "UTF-8", activity.getAssets().open("jslib/jquery.1.7.2.min.js"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (request.getUrl().toString().contains("jquery.mobile-1.4.5.min.js")) {
            try {
                response = new WebResourceResponse("application/x-javascript", "UTF-8", activity.getAssets().open("jslib/jquery.mobile-1.4.5.min.js"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (request.getUrl().toString().contains("highcharts-more.js")) {
            try {
                response = new WebResourceResponse("application/x-javascript", "UTF-8", activity.getAssets().open("jslib/highcharts-more.js"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (request.getUrl().toString().contains("highcharts.js")) {
            try {
                response = new WebResourceResponse("application/x-javascript", "UTF-8", activity.getAssets().open("jslib/highcharts.js"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}

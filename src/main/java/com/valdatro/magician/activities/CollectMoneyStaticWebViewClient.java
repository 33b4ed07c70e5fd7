/*
 * WebViewClient for CollectMoneyStaticActivity. It ends the pull-to-refresh and the loading dialog
 * when a page finishes or fails, cancels loads on SSL errors, and routes each link through
 * ConfigManager.resolveUrl in the same WebView. It also serves two jQuery scripts from the app's
 * jslib assets instead of the network. Both shouldInterceptRequest overloads apply the same
 * matching: the request-object one is used from Lollipop on, the URL-string one on older
 * platforms.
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

class CollectMoneyStaticWebViewClient extends WebViewClient {

    private final CollectMoneyStaticActivity activity;

    CollectMoneyStaticWebViewClient(CollectMoneyStaticActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.refreshLayout.onRefreshComplete();
        activity.loadingDialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        activity.refreshLayout.onRefreshComplete();
        activity.loadingDialog.dismiss();
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        // Cancelling refuses the page on any certificate error instead of proceeding.
        handler.cancel();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse response = null;
        // Below platform level 11 the method returns null, so the WebView loads the URL itself.
        if (Build.VERSION.SDK_INT >= 11) {
            response = super.shouldInterceptRequest(view, url);
            // The match is a substring test, so any URL that contains the file name, even with a
            // query string, gets the bundled copy.
            if (url.contains("jquery.1.7.2.min.js")) {
                try {
                    response = new WebResourceResponse("application/x-javascript", "UTF-8", activity
                            .getAssets().open("jslib/jquery.1.7.2.min.js"));
                } catch (IOException e) {
                    // If the asset cannot be opened, the response keeps the value from super, so
                    // the network copy is used.
                    e.printStackTrace();
                }

            }
            if (url.contains("jquery.mobile-1.4.5.min.js")) {
                try {
                    response = new WebResourceResponse("application/x-javascript", "UTF-8", activity
                            .getAssets().open("jslib/jquery.mobile-1.4.5.min.js"));
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
        // A null response tells the WebView to fetch the resource normally.
        return response;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // An empty URL is not loaded but true is still returned, so the WebView does nothing for
        // it.
        if (!StringUtils.isEmpty(url)) {
            view.loadUrl(ConfigManager.resolveUrl(url));
        }
        // Returning true stops the WebView from loading the original URL; only the resolved URL is
        // loaded.
        return true;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response = null;
        if (request.getUrl().toString().contains("jquery.1.7.2.min.js")) {
            try {
                response = new WebResourceResponse("application/x-javascript", "UTF-8", activity.getAssets().open
                        ("jslib/jquery.1.7.2.min.js"));
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        if (request.getUrl().toString().contains("jquery.mobile-1.4.5.min.js")) {
            try {
                response = new WebResourceResponse("application/x-javascript", "UTF-8", activity.getAssets()
                        .open("jslib/jquery.mobile-1.4.5.min.js"));
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // Unmatched URLs, or a failed asset open, return null, and the WebView fetches them over
        // the network.
        return response;
    }


}

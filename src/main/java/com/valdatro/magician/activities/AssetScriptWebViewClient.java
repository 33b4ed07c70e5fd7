/*
 * WebViewClient for BaseWebActivity pages. It ends the pull-to-refresh and hides the loading view
 * when a page finishes or reports an error, and it cancels any load that hits an SSL error.
 * Requests for four script libraries are answered from the app's assets instead of the network,
 * with both shouldInterceptRequest overloads using the same URL substring checks. Link clicks are
 * split by host between this WebView and other apps.
 */
package com.valdatro.magician.activities;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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

@SuppressWarnings("deprecation")
class AssetScriptWebViewClient extends WebViewClient {
    /**
     * Its refreshWebView and loadingView are updated on page events, its assets supply the
     * scripts, and it launches the intents for outside links.
     */
    final BaseWebActivity activity;

    AssetScriptWebViewClient(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.refreshWebView.onRefreshComplete();
        activity.loadingView.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        activity.refreshWebView.onRefreshComplete();
        activity.loadingView.dismiss();
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling refuses the load, so no page is shown after any certificate error.
        handler.cancel();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Null lets the WebView fetch the URL itself. The checks below are substring tests run in
        // order, so a later match would replace an earlier response; highcharts-more.js does not
        // contain highcharts.js, so those two never both match.
        WebResourceResponse response = null;
        // Below Honeycomb, null is returned and nothing is served from assets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The superclass's response stays in place when no library name matches.
            response = super.shouldInterceptRequest(view, url);

            try {
                if (url.contains("jquery.1.7.2.min.js")) {
                    // Served as application/x-javascript in UTF-8 from the jslib folder of the
                    // app's assets.
                    response = new WebResourceResponse("application/x-javascript", "UTF-8",
                            activity.getAssets().open("jslib/jquery.1.7.2.min.js"));
                }
            } catch (IOException e) {
                // If the asset can't be opened, the exception is printed and the response from the
                // earlier steps is kept.
                e.printStackTrace();
            }
            try {
                if (url.contains("jquery.mobile-1.4.5.min.js")) {
                    response = new WebResourceResponse("application/x-javascript", "UTF-8",
                            activity.getAssets().open("jslib/jquery.mobile-1.4.5.min.js"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (url.contains("highcharts-more.js")) {
                    response = new WebResourceResponse("application/x-javascript", "UTF-8",
                            activity.getAssets().open("jslib/highcharts-more.js"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (url.contains("highcharts.js")) {
                    response = new WebResourceResponse("application/x-javascript", "UTF-8",
                            activity.getAssets().open("jslib/highcharts.js"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return response;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!StringUtils.isEmpty(url)) {
            // A non-empty link to the page's own host is loaded in this same WebView; any other is
            // handed to the system (the browser), away from the "contact" bridge. Returning true
            // stops the platform from handling it again; empty URLs are dropped.
            String host = Uri.parse(url).getHost();
            if (host != null && host.equals(Uri.parse(view.getUrl()).getHost())) {
                view.loadUrl(ConfigManager.resolveUrl(url));
            } else {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // If no app can open the link, the exception is printed and the click does
                    // nothing.
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * The request-based overload, used from Lollipop on, runs the same four checks without first
     * asking the superclass, so unmatched URLs return null and load normally.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse response = null;

        try {
            if (request.getUrl().toString().contains("jquery.1.7.2.min.js")) {
                response = new WebResourceResponse("application/x-javascript", "UTF-8",
                        activity.getAssets().open("jslib/jquery.1.7.2.min.js"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (request.getUrl().toString().contains("jquery.mobile-1.4.5.min.js")) {
                response = new WebResourceResponse("application/x-javascript", "UTF-8",
                        activity.getAssets().open("jslib/jquery.mobile-1.4.5.min.js"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            if (request.getUrl().toString().contains("highcharts-more.js")) {
                response = new WebResourceResponse("application/x-javascript", "UTF-8",
                        activity.getAssets().open("jslib/highcharts-more.js"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (request.getUrl().toString().contains("highcharts.js")) {
                response = new WebResourceResponse("application/x-javascript", "UTF-8",
                        activity.getAssets().open("jslib/highcharts.js"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return response;
    }
}

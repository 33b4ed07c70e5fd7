/*
 * WebViewClient for NewBussinessStaticActivity. It keeps link clicks in the same WebView, serves
 * two jQuery script files from the app's bundled assets instead of the network, and cancels loads
 * that hit certificate errors. Both the end of a page and a load error stop the pull-to-refresh
 * spinner and dismiss the activity's loading dialog. The two shouldInterceptRequest overloads
 * cover the request-object and URL-string callbacks with the same asset matching.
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
import java.io.InputStream;

class NewBussinessWebViewClient extends WebViewClient {
    final NewBussinessStaticActivity activity;

    NewBussinessWebViewClient(NewBussinessStaticActivity outerActivity) {
        this.activity = outerActivity;
    }


    /**
     * 重写父类方法，让新打开的网页在当前的WebView中显示
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // An empty URL loads nothing, but true is still returned, so the click is consumed either
        // way.
        if (!StringUtils.isEmpty(url)) {
            view.loadUrl(ConfigManager.resolveUrl(url));
        }
        // Returning true tells WebView the navigation was handled here, so links stay inside this
        // WebView.
        return true;
    }

    @TargetApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebResourceResponse ws = null;
        // Matching is by substring of the full URL, so any address containing the file name, on
        // any host or with any query, gets the local copy, served as application/x-javascript in
        // UTF-8.
        if (request.getUrl().toString().contains("jquery.1.7.2.min.js")) {
            try {
                InputStream localCopy = activity.getAssets().open("jslib/jquery.1.7.2.min.js");
                ws = new WebResourceResponse("application/x-javascript", "UTF-8",
                        localCopy);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // If both names matched, this second match would replace ws. A failed asset open leaves ws
        // as it was before.
        if (request.getUrl().toString().contains("jquery.mobile-1.4.5.min.js")) {
            InputStream localCopy = null;
            try {
                localCopy = activity.getAssets().open("jslib/jquery.mobile-1.4.5.min.js");
                ws = new WebResourceResponse("application/x-javascript", "UTF-8",
                        localCopy);
            } catch (IOException e) {
                e.printStackTrace();

            }
        }


        // Null lets WebView fetch the resource from the network as usual.
        return ws;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse ws = null;
        // Below API 11 this returns null and nothing is intercepted. Otherwise ws starts from the
        // super response, so URLs that match neither name keep the default handling.
        if (Build.VERSION.SDK_INT >= 11) {
            ws = super.shouldInterceptRequest(view, url);
            if (url.contains("jquery.1.7.2.min.js")) {
                try {
                    InputStream localCopy = activity.getAssets().open("jslib/jquery.1.7.2.min.js");
                    ws = new WebResourceResponse("application/x-javascript", "UTF-8",
                            localCopy);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (url.contains("jquery.mobile-1.4.5.min.js")) {
                try {
                    InputStream localCopy = activity.getAssets().open("jslib/jquery.mobile-1.4.5.min.js");
                    ws = new WebResourceResponse("application/x-javascript", "UTF-8",
                            localCopy);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return ws;
    }

    /**
     * WebView加载错误时的处理
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // This overload is called only on API 23 and later. Together with onPageFinished, it makes
        // either ending of a load clear the spinner and the dialog.
        activity.pullRefreshWebView.onRefreshComplete();
        activity.loadingDialog.dismiss();
        super.onReceivedError(view, request, error);

    }

    /**
     * 证书错误时取消加载
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling makes the WebView stop this load instead of going on past the certificate
        // error.
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.pullRefreshWebView.onRefreshComplete();
        activity.loadingDialog.dismiss();
        super.onPageFinished(view, url);

    }

}

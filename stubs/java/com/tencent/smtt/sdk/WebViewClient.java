// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebViewClient (TBS SDK, not served): hands on to
// android.webkit.WebViewClient.
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    android.webkit.WebViewClient bind(final WebView view) {
        // Only these four callbacks are forwarded; X5's WebViewClient also has others, such as
        // onReceivedError, that this stub never calls.
        return new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url) {
                return WebViewClient.this.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView webView, String url, Bitmap favicon) {
                WebViewClient.this.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView webView, String url) {
                WebViewClient.this.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView webView, final android.webkit.SslErrorHandler handler,
                                           final android.net.http.SslError error) {
                WebViewClient.this.onReceivedSslError(view, new SslErrorHandler() {
                    @Override
                    public void cancel() {
                        handler.cancel();
                    }
                }, new SslError() {
                    @Override
                    public int getPrimaryError() {
                        return error.getPrimaryError();
                    }
                });
            }
        };
    }
}

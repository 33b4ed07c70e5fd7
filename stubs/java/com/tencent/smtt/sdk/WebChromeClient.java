// Stand-in for Tencent X5's com.tencent.smtt.sdk.WebChromeClient (TBS SDK, not served): hands on to
// android.webkit.WebChromeClient.
package com.tencent.smtt.sdk;

import android.content.Intent;
import android.net.Uri;

public class WebChromeClient {

    public static abstract class FileChooserParams {
        public static Uri[] parseResult(int resultCode, Intent data) {
            return android.webkit.WebChromeClient.FileChooserParams.parseResult(resultCode, data);
        }
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    android.webkit.WebChromeClient bind(final WebView view) {
        // Only progress is forwarded; X5's other WebChromeClient callbacks are never called here.
        return new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView webView, int newProgress) {
                WebChromeClient.this.onProgressChanged(view, newProgress);
            }
        };
    }
}

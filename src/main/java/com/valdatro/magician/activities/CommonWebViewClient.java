/*
 * WebView client for the common web page activity that shows the loading label when a page starts
 * and hides it when the page finishes. It cancels pages that hit SSL errors and routes link
 * clicks. When a page finishes, it turns network image loading on through the WebSettings passed
 * in.
 */
package com.valdatro.magician.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.valdatro.magician.utils.ConfigManager;

class CommonWebViewClient extends WebViewClient {

    final CommonWebViewActivity activity;
    final WebSettings settings;

    CommonWebViewClient(CommonWebViewActivity commonWebViewActivity, WebSettings webSettings) {
        this.activity = commonWebViewActivity;
        this.settings = webSettings;
    }

    /**
     * 当所有的页面资源加载完成后调用
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.activity.tvLoading.setVisibility(View.GONE);
        settings.setBlockNetworkImage(false);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        activity.tvLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load on any certificate error instead of proceeding.
        handler.cancel();
    }

    /**
     * 非 http 链接交给系统打开，其余链接在当前 WebView 中加载
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // Any URL not starting with "http", such as a tel: link, is handed to the system
            // through ACTION_VIEW. Because "https" also starts with "http", those links stay in
            // this view.
            if (!url.startsWith("http")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
                return true;
            }
        } catch (Exception ex) {
            // If parsing or launching throws, for example when no app handles the scheme,
            // returning false lets the WebView handle the URL itself.
            return false;
        }
        // http(s) URLs pass through ConfigManager.resolveUrl and load in this same view. Returning
        // true stops the default load, so the URL is not loaded twice.
        view.loadUrl(ConfigManager.resolveUrl(url));
        return true;
    }

}

/*
 * Shows a web page in the Tencent X5 WebView, taking the address from the "url" intent extra,
 * under a fixed privacy-agreement title. onCreate binds the views through ButterKnife and then
 * calls initData, which configures the WebView, starts the load and tints the progress bar.
 * ProgressChromeClient drives the bar as the page loads. Back walks the page history until the
 * start URL is reached, then closes the screen. onActivityResult delivers a picked file, or null,
 * to whichever file-chooser callback is pending, and the lifecycle methods pass pause, resume and
 * destroy on to the WebView.
 */
package com.valdatro.magician.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.valdatro.magician.R;

/**
 * webview 封装
 */
public class CommonWebViewActivity extends Activity implements View.OnClickListener {



    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;


    @BindView(R.id.tv_loading)
    TextView tvLoading;

    @BindView(R.id.web_view)
    WebView webview;

    /**
     * Callback for single-file choosers; it is set to null after delivery so each request is
     * answered only once.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * Callback for multi-file choosers; it is cleared after delivery in the same way.
     */
    private ValueCallback<Uri[]> filePathsCallback;


    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void configureWebView() {
        WebSettings settings = webview.getSettings();
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setJavaScriptEnabled(true); // 让WebView能够执行javascript脚本
        // Pages are fetched from the network on every load, not from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        // Network images are not loaded while this setting is true.
        settings.setBlockNetworkImage(true);
        // 支持http和https混合内容
        if (Build.VERSION.SDK_INT > 21) {
            settings.setMixedContentMode(0);
        }
        settings.setSupportMultipleWindows(true);
        settings.setSaveFormData(true);
        //处理弹动
        webview.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        webview.setWebChromeClient(new ProgressChromeClient());
        String url = getIntent().getStringExtra("url");
        webview.loadUrl(url);
        webview.setWebViewClient(new CommonWebViewClient(this, settings));
    }

    private class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar becomes INVISIBLE, so it is switched back to VISIBLE when a later
            // load starts.
            if (newProgress == 100) {
                myProgressBar.setVisibility(View.INVISIBLE);
            } else {
                if (View.INVISIBLE == myProgressBar.getVisibility()) {
                    myProgressBar.setVisibility(View.VISIBLE);
                }
                myProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Runs after ButterKnife.bind, because it uses the bound views; the same colour tints both
     * progress drawables.
     */
    public void initData() {
        configureWebView();

        tvTitle.setText("用户隐私协议");
        myProgressBar.getIndeterminateDrawable().setColorFilter(0xFFF27474, PorterDuff.Mode.SRC_IN);
        myProgressBar.getProgressDrawable().setColorFilter(0xFFF27474, PorterDuff.Mode.SRC_IN);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelling sends null to any pending callback, so the page is not left waiting for a
        // file.
        if (resultCode == RESULT_CANCELED) {
            if (null != this.filePathCallback) {
                this.filePathCallback.onReceiveValue(null);
                this.filePathCallback = null;
            }
            if (null != this.filePathsCallback) {
                this.filePathsCallback.onReceiveValue(null);
                this.filePathsCallback = null;
            }
            return;
        }
        if (resultCode == RESULT_OK) {
            // Request 2 delivers the single intent data Uri, and 6262 parses possibly several
            // Uris; other request codes are ignored.
            if (requestCode == 2) {
                Uri uri = intent.getData();
                if (null != this.filePathCallback) {
                    this.filePathCallback.onReceiveValue(uri);
                    this.filePathCallback = null;
                }
            } else if (requestCode == 6262) {
                if (null == this.filePathsCallback) {
                    return;
                }
                Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                this.filePathsCallback.onReceiveValue(results);
                this.filePathsCallback = null;
            }
        }
    }


    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            // Even when history exists, reaching the URL the screen started with closes it, rather
            // than stepping back further.
            if (webview.getUrl().equals(getIntent().getStringExtra("url"))) {
                finish();
                return;
            }
            webview.goBack();
        } else {
            finish();
        }
    }

    /**
     * Clicks on tv_back reach this method through the listener that the binding class attaches.
     */
    @OnClick({R.id.tv_back})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // After destroy the field is nulled, so the null checks in onPause and onResume skip it.
        if (webview != null) {
            webview.clearCache(true);
            webview.removeAllViews();
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webview != null) {
            webview.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webview != null) {
            webview.onResume();
        }
    }
}

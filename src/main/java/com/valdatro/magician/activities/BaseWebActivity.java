/*
 * Hosts a pull-to-refresh WebView page for subclasses, which must call setContentViewId and
 * setCurrentUrl before super.onCreate, because onCreate reads both. onCreate appends signed login
 * parameters to the URL, then initView wires the web client, the JavaScript bridge and reload
 * handling before loading the page, or shows an error when offline.
 */
package com.valdatro.magician.activities;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.thirdpart.ptr.PullToRefreshWebView;
import com.valdatro.magician.unconfuse.Contact;
import com.valdatro.magician.utils.ConfigManager;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.Md5Utils;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.widget.CustomLoadingView;

public class BaseWebActivity extends BaseActivity {
	WebView webView;
	CustomLoadingView loadingView;
	PullToRefreshWebView refreshWebView;
	/**
	 * -1 loads baseUrl with the login parameters; any other mode loads baseUrl bare.
	 */
	int urlMode = -1;
	private int contentViewId;
	String baseUrl;
	/**
	 * Holds one extra parameter from setCurrentParam until onCreate puts the signed login
	 * parameters in front of it.
	 */
	String params = "";

	public void setContentViewId(int layoutId) {
		this.contentViewId = layoutId;
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface",
			"AddJavascriptInterface" })
	private void initView() {
		setTitle("");
		loadingView = (CustomLoadingView) findViewById(R.id.laoding_view_id);
		refreshWebView = (PullToRefreshWebView) findViewById(R.id.webview_id);
		
		// The WebView is owned by the pull-to-refresh wrapper; settings and loading go through
		// this inner view.
		webView = refreshWebView.getRefreshableView();

		WebSettings mWebSettings = webView.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		// 开启WebView的安全浏览检查
		if (Build.VERSION.SDK_INT >= 26) {
			mWebSettings.setSafeBrowsingEnabled(true);
		}
		mWebSettings.setBuiltInZoomControls(true);

		webView.setWebViewClient(new AssetScriptWebViewClient(this));
		
		/*
		 * js中使用window.contact调用，contact 是注入对象的名字（第二个参数）
		 */
		webView.addJavascriptInterface(new Contact(this,webView), "contact");

		refreshWebView.setOnRefreshListener(new WebRefreshListener(this));
		loadingView.setmReloadCallback(new BaseWebReloadCallback(this));
		// With no network, nothing is loaded and the loading view shows its error state, with
		// reload handled by BaseWebReloadCallback.
		if (NetworkUtils.checkNetworkWithToast()) {
			if (urlMode == -1) { 
				webView.loadUrl(ConfigManager.resolveUrl(baseUrl + params));
			} else {
				webView.loadUrl(ConfigManager.resolveUrl(baseUrl));
			}
		} else {
			loadingView.showError();
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Keeps only one extra parameter, since each call replaces the last; ("type", 3) gives
	 * "&type=3".
	 */
	public void setCurrentParam(String key, int value) {
		this.params = "&" + key + "=" + value;
	}

	public void setCurrentUrl(String url) {
		this.baseUrl = url;
	}

	public void setCurrentUrl(String url, int mode) {
		this.baseUrl = url;
		this.urlMode = mode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, which reads the title-bar flag.
		this.setIsTitleBar(false);
		setContentView(contentViewId);

		// The sign value is the MD5 of the token, shopid and key string; the full query adds the
		// sign, a fixed mac_os=1, the service number and the app version.
		String tempParams = "token="
				+ MagicianUserInfo.getInstance(AppLoader.getInstance()).getToken()
				+ "&shopid="
				+ MagicianUserInfo.getInstance(AppLoader.getInstance()).getShopId()
				+ "&key="
				+ MagicianUserInfo.getInstance(AppLoader.getInstance()).getKey();
		String m_params = "token="
				+ MagicianUserInfo.getInstance(AppLoader.getInstance()).getToken()
				+ "&shopid="
				+ MagicianUserInfo.getInstance(AppLoader.getInstance()).getShopId()
				+ "&sign=" + Md5Utils.getMD5String(tempParams) + "&key="
				+ MagicianUserInfo.getInstance(AppLoader.getInstance()).getKey()
				+ "&mac_os=1&serviceno="
				+ MagicianUserInfo.getInstance(AppLoader.getInstance()).getServiceno()
				+ "&app_version="
				+ NetworkUtils.getLocalVersion(AppLoader.getInstance());
		// Starts the query with "?", or with "&" if baseUrl already has one, so "page" becomes
		// "page?token=..." while "page?a=1" becomes "page?a=1&token=...".
		params = (baseUrl.contains("?") ? "&" : "?") + m_params + params;
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}

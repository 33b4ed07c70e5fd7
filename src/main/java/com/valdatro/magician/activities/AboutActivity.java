/*
 * Shows the about page in a WebView with JavaScript on and a Contact object exposed to page
 * scripts as "contact". onCreate builds queryParams from a fixed mac_os=1 flag and the app
 * version, then initViews wires the views. If a network is connected, initViews loads the page
 * through ConfigManager.resolveUrl; otherwise it reveals the no-network layout. Tapping the reload
 * text retries the same URL.
 */
package com.valdatro.magician.activities;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.R;
import com.valdatro.magician.unconfuse.Contact;
import com.valdatro.magician.utils.ConfigManager;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;
import com.valdatro.magician.widget.CustomLoadingView;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
	CustomLoadingView loadingView;
	RelativeLayout noNetworkLayout;
	private WebView webView ;
	private String queryParams;
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface",
			"AddJavascriptInterface" })
	private void initViews() {
		noNetworkLayout = (RelativeLayout) findViewById(R.id.rl_no_network);
		TextView reloadTextView = (TextView) findViewById(R.id.tv_reload);
		reloadTextView.setOnClickListener(this);
		loadingView = (CustomLoadingView) findViewById(R.id.loadingview);

		webView = (WebView) findViewById(R.id.webview_about);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			webSettings.setSafeBrowsingEnabled(false);  //关闭安全浏览检查
		}
		webView.setWebViewClient(new AboutWebViewClient(this));
		webView.addJavascriptInterface(new Contact(this, webView), "contact");
		if (NetworkUtils.isNetworkerConnect()) {
			loadingView.showLoading();
			webView.loadUrl(ConfigManager.resolveUrl("https://app.example/h5/about.aspx" + queryParams));
		} else {
			noNetworkLayout.setVisibility(View.VISIBLE);
		}
	}



	public void leftButtonClickAction(View view) {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_reload:
			// The offline test here is a status of -1, a different check from the
			// isNetworkerConnect used on first load; when offline, the only response is a toast.
			if (NetworkUtils.getNetworkerStatus() == -1) {
				ToastMessages.show("TOAST_MSG_NO_NETWORK");
				return;
			} else {
				if (!loadingView.isShowing()) {
					loadingView.showLoading();
				}
				webView.loadUrl(ConfigManager.resolveUrl("https://app.example/h5/about.aspx" + queryParams));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// Must run before initViews, which appends queryParams to the page URL, giving
		// about.aspx?mac_os=1&app_version= followed by the local version; if initViews ran first,
		// "null" would be appended instead.
		queryParams = "?mac_os=1&app_version="+ NetworkUtils.getLocalVersion(AppLoader.getInstance());
		initViews();
		setTitle("摩术师介绍");
		setSpaceStyle() ;
	}

}

/*
 * WebView client for the ranking page that drives the activity's loading view and serves two
 * jQuery scripts from the app's assets. Page completion dismisses the loading view, and a load
 * error shows the no-content state. Both shouldInterceptRequest overloads match a script name
 * anywhere in the URL and answer with the file from jslib/. Link clicks are loaded in the same
 * view after ConfigManager.resolveUrl.
 */
package com.valdatro.magician.activities;

import android.annotation.TargetApi;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valdatro.magician.utils.ConfigManager;

import java.io.IOException;

class RankingWebViewClient extends WebViewClient {

	final RankingListActivity activity;

	RankingWebViewClient(RankingListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingView.dismiss();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String errorUrl) {
		activity.loadingView.showNoContent();
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// An SSL error cancels the load instead of proceeding with it.
		handler.cancel();
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		WebResourceResponse response = null;
		// The String overload intercepts only from API 11 on; below that it returns null, so the
		// WebView fetches the resource itself.
		if (Build.VERSION.SDK_INT >= 11) {
			response = super.shouldInterceptRequest(view, url);
			// If the asset cannot be opened, the stack trace is printed and the response from
			// super stays in place.
			if (url.contains("jquery.1.7.2.min.js")) {
				try {
					// 命中拦截
					response = new WebResourceResponse(
							"application/x-javascript", "UTF-8",
							activity.getAssets().open(
									"jslib/jquery.1.7.2.min.js"));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// This check is separate from the first, so a URL containing both names gets the
			// mobile script, because the later assignment wins.
			if (url.contains("jquery.mobile-1.4.5.min.js")) {
				try {
					// 命中拦截
					response = new WebResourceResponse(
							"application/x-javascript", "UTF-8",
							activity.getAssets().open(
									"jslib/jquery.mobile-1.4.5.min.js"));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return response;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells the WebView the client has handled the navigation; the resolved URL
		// is loaded in this same view.
		view.loadUrl(ConfigManager.resolveUrl(url));
		return true;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public WebResourceResponse shouldInterceptRequest(WebView view,
			WebResourceRequest request) {
		// 拦截，从asset文件夹加载本地的jquery脚本
		WebResourceResponse response = null;

		// Unlike the String overload, this API 21 version never calls super, so a URL that matches
		// neither name returns null and loads normally.
		if (request.getUrl().toString().contains("jquery.1.7.2.min.js")) {
			try {
				// 命中拦截
				response = new WebResourceResponse(
						"application/x-javascript", "UTF-8",
						activity.getAssets().open("jslib/jquery.1.7.2.min.js"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		if (request.getUrl().toString().contains("jquery.mobile-1.4.5.min.js")) {
			try {
				// 命中拦截
				response = new WebResourceResponse(
						"application/x-javascript", "UTF-8",
						activity.getAssets().open(
								"jslib/jquery.mobile-1.4.5.min.js"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return response;
	}
}

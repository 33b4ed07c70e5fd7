/*
 * Bridges a WebView page and native Android code in both directions. Page script reaches the
 * @JavascriptInterface methods, chiefly call, which parses a JSON command and, by its numeric
 * code, opens the dialer, opens the map activity with an address, flips the static loading flag,
 * finishes the host activity or logs the user out. Native code answers through calljsfun and
 * calljsfunction, which load a javascript: URL invoking the page's listenApp with string arguments
 * quoted by jsString.
 */
package com.valdatro.magician.unconfuse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.activities.BaiduMapActivity;
import com.valdatro.magician.activities.LoginActivity;
import com.valdatro.magician.utils.AppLog;
import com.valdatro.magician.utils.MagicianUserInfo;
import com.valdatro.magician.utils.ToastMessages;

import org.json.JSONObject;

public final class Contact {
	private Activity ctxContext;
	private WebView web_content;
	private static final String TAG = "[debug][Contact]";
	private final int TOAST_MSG_MUST_SELECT_PROJECT = 100;

	/**
	 * Set to 1 by code 701 and back to 0 by code 702 in call; static, so every instance and any
	 * reader share one value.
	 */
	public static int loading = 0;

	public Contact(Activity ctxContext, WebView webview) {
		this.ctxContext = ctxContext;
		this.web_content = webview;
		// Handler() binds to the Looper of the thread running this constructor, so messages sent
		// to it are handled on that thread.
		handler = new Handler() {
			public void handleMessage(Message message) {
				if (message.what == TOAST_MSG_MUST_SELECT_PROJECT) {
					ToastMessages.show("TOAST_MSG_MUST_SELECT_PROJECT");
				}
			}
		};
	}

	public void showcontacts() {

	}

	@JavascriptInterface
	public void testfun() {

	}

	private Handler handler;

	/**
	 * Reached from call with code -200: clears the login flag and token in the user-info
	 * singleton, asks AppLoader to finish its activity, then starts LoginActivity from the stored
	 * activity.
	 */
	public void Login_out() {
		MagicianUserInfo.getInstance(AppLoader.getInstance())
				.setIsLogin(false);
		MagicianUserInfo.getInstance(AppLoader.getInstance()).setToken("");
		AppLoader.getInstance().finishActivity();
		ctxContext.startActivity(new Intent(ctxContext, LoginActivity.class));

	}

	@JavascriptInterface
	public int call(String msg) {
		if (msg == null) {
			AppLog.v(" 访问失败！！！-------------> ");
			return 0;
		}
		try {
			JSONObject jsonmessage = new JSONObject(msg);

			String value = "";

			String phone = "";

			// code, value and id are all read before the switch, so a message lacking any of them,
			// or with a non-integer code or id, throws, is caught below and does nothing; for
			// example {"code":701} leaves loading unchanged because value is missing.
			int code = jsonmessage.getInt("code"); 

			value = jsonmessage.getString("value");

			int id = jsonmessage.getInt("id");

			Intent intent = null;
			switch (code) {
			
			case 100:

				break;
			
			case 101:

				break;
			
			case 102:
				
				phone = jsonmessage.getString("value");
				// ACTION_DIAL only opens the dialer with the number filled in; for value "12345"
				// the URI is tel:12345.
				intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
				ctxContext.startActivity(intent);
				
				break;
			
			case 103:

				phone = jsonmessage.getString("value");
				intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ phone));
				ctxContext.startActivity(intent);

				break;
			
			case 104:

				// Codes 104 and 105 both pass value to the map activity as the extra named
				// address.
				intent = new Intent(ctxContext, BaiduMapActivity.class);
				intent.putExtra("address",jsonmessage.getString("value"));
				ctxContext.startActivity(intent);
				
				break;

			case 105:

				intent = new Intent(ctxContext, BaiduMapActivity.class);
				intent.putExtra("address",jsonmessage.getString("value"));
				ctxContext.startActivity(intent);

				break;

			case 621:
				

				break;

			case 622:
			

				break;
				
			case 623:
				

				break;
				
			case 624:
				

				break;
				
			case 625:
				

				break;
				
			case 626:
				

				break;
				
			case 627:
				

				break;

			case 701:
				loading = 1;
				break;

			case 702:
				loading = 0;
				break;

			case 801:

		

				break;

			case 802:

			

				break;

			case 803:
				

				break;

			case 804:
				

				break;

			case 805:
				
				

				break;

			case 806:


				break;

			case 807:


				break;

			case 808:


				break;

			case 809:


				break;

			case 810:


				break;

			case 811:


				break;

			case 812:


				break;

			case 813:

				break;

			case 814:
				

				break;

			case 815:

			

				break;

			case 816:
				

				break;

			case 817:
		

				break;

			case 818:

				

				break;

			case 819:
				

				break;

			case 820:
				

				break;

			case 821:
		

				break;

			case 901:
				// Code 901 closes the host activity; codes with no case, and the empty cases,
				// leave the switch with no effect.
				ctxContext.finish();
				break;

			case 305:

				break;

			case 401:
				break;

			case 602:
			
				break;

			case 201:
			
				break;

			case 501:
		

				break;

			case 502:
			

				break;

			case 204:
				
				break;

			case 603:
		

				break;

			case 601:
			

				break;

			case -200:
				Login_out();
				break;

			case 504:
			
				break;

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Every path returns 0, so the page cannot tell from the return value whether a command
		// ran.
		return 0;
	}

	/**
	 * c -> js ,传参数，无返回
	 */
	@JavascriptInterface
	public void calljsfun(WebView webView, int code, String id, int value, String msg) {
		String data = "javascript:listenApp"+ "(" + code + "," + jsString(id) + "," + value + "," + jsString(msg) + ")";
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 设置缓存模式
		webView.loadUrl(data);
	}

	public void calljsfunction(WebView webView, int code, String id, int value, String msg){
		String data = "javascript:listenApp"+ "(" + code + "," + jsString(id) + "," + value + "," + jsString(msg) + ")";
		webView.loadUrl(data);				
	}

	private static String jsString(String s) {
		String v = String.valueOf(s);
		StringBuilder sb = new StringBuilder(v.length() + 2);
		sb.append('\'');
		for (char c : v.toCharArray()) {
			if (c == '\\' || c == '\'' || c == '"' || c == '%' || c == '<' || c == '>'
					|| c < 0x20 || c == 0x2028 || c == 0x2029) {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int i = hex.length(); i < 4; i++) {
					sb.append('0');
				}
				sb.append(hex);
			} else {
				sb.append(c);
			}
		}
		sb.append('\'');
		return sb.toString();
	}

	@JavascriptInterface
	public void testfun2() {
		// Calls the page's own testfun(), not the Java method of that name. The bridge calls this
		// on its own thread, so the load is posted to the WebView's thread.
		final String data = "javascript:testfun()";
		web_content.post(new Runnable() {
			public void run() {
				web_content.loadUrl(data);
			}
		});

	}

}

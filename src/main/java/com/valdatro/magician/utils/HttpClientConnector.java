package com.valdatro.magician.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.AppLoader;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.info.NetInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The one place that talks HTTP. Every request goes to ConfigManager.getServerUrl(): the host
 * named in a full URL is replaced, path and query are kept.
 * <ul>
 * <li>METHOD_1 / METHOD_3: full URL; GET sends the params as query, POST as a form body. The reply
 * {"code","msg","data"} is parsed into a NetInfo.</li>
 * <li>METHOD_4: gateway method name "API.x.y"; POST of the params plus method=API.x.y to
 * /gateway. The reply {"IsError","ErrCode","ErrMsg","ResultString"} is parsed into a
 * NetBaseInfo.</li>
 * </ul>
 * A Handler gets one Message whose what is the TypedHandler's current type at the time of the
 * call and whose obj is the parsed reply; a ResultCallback gets SynDealwithFunc(reply) on the
 * request thread. Client failures: code -1 (no network), -2 (exception / HTTP error). The session
 * token of the logged-in user goes with every request as header "token".
 */
public class HttpClientConnector {

	public enum REQUSET_TYPE {
		REQUSET_TYPE_POST, REQUSET_TYPE_GET
	}

	public enum EXTEND_METHOD {
		/** full URL of the app service */
		METHOD_1,
		/** full URL of another service (same envelope) */
		METHOD_3,
		/** gateway method name "API.x.y" */
		METHOD_4
	}

	private static final String TAG = "HttpClientConnector";
	private static final String CHARSET = "UTF-8";
	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 20000;
	private static final int GET_RETRY_TIMES = 3;
	private static final String NO_NETWORK = "nonetwork";

	/**
	 * @return "nonetwork" when there is no connection (the failure is still delivered as code -1),
	 *         else null
	 */
	public static String HttpClientRequestCommon(String url, Map<?, ?> params, Handler handler,
			REQUSET_TYPE type, EXTEND_METHOD method, ResultCallback callback) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		// The type is read now: callers set it just before the call and may change it for the next one.
		final int what = handler instanceof TypedHandler ? ((TypedHandler) handler).getCurrentType() : 0;
		final String token = currentToken();
		final boolean gateway = method == EXTEND_METHOD.METHOD_4;

		if (!NetworkUtils.isNetworkerConnect()) {
			deliver(handler, callback, what, gateway ? failedBaseInfo(-1) : new NetInfo(-1));
			return NO_NETWORK;
		}

		if (gateway) {
			HashMap<Object, Object> body = new HashMap<Object, Object>();
			if (params != null) {
				body.putAll(params);
			}
			body.put("method", url);
			String gatewayUrl = ConfigManager.getServerUrl() + "/gateway";
			String form = encodeParams(body);
			if (handler != null) {
				HttpTaskExecutor.executeHttpTask(new GatewayHttpRequestTask(gatewayUrl, form, token, what, handler));
			} else {
				HttpTaskExecutor.executeHttpTask(new GatewayCallbackTask(gatewayUrl, form, token, callback));
			}
			return null;
		}

		String form = encodeParams(params);
		boolean get = type == REQUSET_TYPE.REQUSET_TYPE_GET;
		String fullUrl = get ? appendQuery(url, form) : url;
		if (handler != null) {
			if (get) {
				HttpTaskExecutor.executeHttpTask(new GetHttpRequestTask(fullUrl, what, handler, false));
			} else {
				HttpTaskExecutor.executeHttpTask(new PostHttpRequestTask(fullUrl, form, what, handler));
			}
		} else {
			HttpTaskExecutor.executeHttpTask(new NetInfoCallbackTask(fullUrl, get ? null : form, token, callback));
		}
		return null;
	}

	/**
	 * Form post of an already encoded body with the session token; returns the reply body, or null
	 * on failure.
	 */
	public static String postFormWithSign(String url, String params) {
		return execute("POST", url, params, "application/x-www-form-urlencoded; charset=UTF-8", currentToken(), null);
	}

	/**
	 * Post of a JSON body, authorised with the session token as bearer; returns the reply body, or
	 * null on failure.
	 */
	public static String postJsonWithBearer(String url, String param) {
		String token = currentToken();
		return execute("POST", url, param, "application/json; charset=UTF-8", token,
				TextUtils.isEmpty(token) ? null : "Bearer " + token);
	}

	/**
	 * Form post to the gateway with the given token; returns the reply body, or null on failure.
	 */
	public static String postSignedApiRequest(String url, String params, String token) {
		return execute("POST", url, params, "application/x-www-form-urlencoded; charset=UTF-8", token, null);
	}

	/**
	 * GET, tried up to three times; returns the reply body, or null when every try failed.
	 */
	public static String getWithRetry(String url) {
		String token = currentToken();
		for (int i = 0; i < GET_RETRY_TIMES; i++) {
			String result = execute("GET", url, null, null, token, null);
			if (result != null) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Form post of a raw body; returns the reply body, or null on failure.
	 */
	public static String httpPost(String url, String body) {
		return execute("POST", url, body, "application/x-www-form-urlencoded; charset=UTF-8", currentToken(), null);
	}

	/**
	 * multipart/form-data post of a text part "content" and one file part "image&lt;n&gt;" per image
	 * path; returns the reply body, or null on failure.
	 */
	public static String httpPostUploadTextAndImages(String url, String text, ArrayList<String> imagePaths) {
		String boundary = "----magician" + System.currentTimeMillis();
		HttpURLConnection conn = null;
		try {
			conn = open(url, "POST", currentToken(), null);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = conn.getOutputStream();
			StringBuilder head = new StringBuilder();
			head.append("--").append(boundary).append("\r\n");
			head.append("Content-Disposition: form-data; name=\"content\"\r\n");
			head.append("Content-Type: text/plain; charset=UTF-8\r\n\r\n");
			out.write(head.toString().getBytes(CHARSET));
			out.write((text == null ? "" : text).getBytes(CHARSET));
			out.write("\r\n".getBytes(CHARSET));
			if (imagePaths != null) {
				for (int i = 0; i < imagePaths.size(); i++) {
					File file = new File(imagePaths.get(i));
					if (!file.isFile()) {
						continue;
					}
					StringBuilder part = new StringBuilder();
					part.append("--").append(boundary).append("\r\n");
					part.append("Content-Disposition: form-data; name=\"image").append(i)
							.append("\"; filename=\"").append(file.getName()).append("\"\r\n");
					part.append("Content-Type: application/octet-stream\r\n\r\n");
					out.write(part.toString().getBytes(CHARSET));
					InputStream in = new FileInputStream(file);
					try {
						copy(in, out);
					} finally {
						in.close();
					}
					out.write("\r\n".getBytes(CHARSET));
				}
			}
			out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
			out.close();
			return readReply(conn);
		} catch (Exception e) {
			AppLog.e(TAG, "upload " + url + " failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	// ---------------------------------------------------------------------------------------------

	private static String currentToken() {
		try {
			return MagicianUserInfo.getInstance(AppLoader.getInstance()).getToken();
		} catch (Exception e) {
			return null;
		}
	}

	private static void deliver(Handler handler, ResultCallback callback, int what, Object result) {
		if (handler != null) {
			Message msg = Message.obtain(handler, what, result);
			handler.sendMessage(msg);
		} else if (callback != null) {
			callback.SynDealwithFunc(result);
		}
	}

	private static NetBaseInfo failedBaseInfo(int code) {
		NetBaseInfo info = new NetBaseInfo();
		info.setError(true);
		info.setErrCode(String.valueOf(code));
		info.setErrMsg(code == -1 ? "网络连接不可用，请检查网络设置！" : "网络请求失败，请稍后重试");
		return info;
	}

	static String encodeParams(Map<?, ?> params) {
		StringBuilder sb = new StringBuilder();
		if (params == null) {
			return "";
		}
		try {
			for (Map.Entry<?, ?> entry : params.entrySet()) {
				if (entry.getKey() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), CHARSET));
				sb.append('=');
				sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), CHARSET));
			}
		} catch (UnsupportedEncodingException e) {
			AppLog.e(e);
		}
		return sb.toString();
	}

	private static String appendQuery(String url, String query) {
		if (TextUtils.isEmpty(query)) {
			return url;
		}
		return url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
	}

	private static HttpURLConnection open(String url, String verb, String token, String authorization)
			throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(ConfigManager.resolveUrl(url)).openConnection();
		conn.setRequestMethod(verb);
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setUseCaches(false);
		conn.setRequestProperty("Accept", "application/json");
		conn.setRequestProperty("Accept-Charset", CHARSET);
		if (!TextUtils.isEmpty(token)) {
			conn.setRequestProperty("token", token);
		}
		if (authorization != null) {
			conn.setRequestProperty("Authorization", authorization);
		}
		return conn;
	}

	/**
	 * @return the reply body of a 2xx reply, else null
	 */
	private static String execute(String verb, String url, String body, String contentType, String token,
			String authorization) {
		HttpURLConnection conn = null;
		try {
			conn = open(url, verb, token, authorization);
			if (body != null && "POST".equals(verb)) {
				byte[] bytes = body.getBytes(CHARSET);
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", contentType);
				conn.setFixedLengthStreamingMode(bytes.length);
				OutputStream out = conn.getOutputStream();
				out.write(bytes);
				out.close();
			}
			return readReply(conn);
		} catch (Exception e) {
			AppLog.e(TAG, verb + " " + url + " failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String readReply(HttpURLConnection conn) throws IOException {
		int status = conn.getResponseCode();
		if (status < 200 || status >= 300) {
			AppLog.e(TAG, "HTTP " + status + " from " + conn.getURL());
			return null;
		}
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			copy(in, buffer);
			return new String(buffer.toByteArray(), CHARSET);
		} finally {
			in.close();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
	}

	/**
	 * A full-URL request whose NetInfo reply goes to a ResultCallback (if any) on this thread.
	 */
	private static final class NetInfoCallbackTask implements Runnable {
		final String url;
		final String form;
		final String token;
		final ResultCallback callback;

		NetInfoCallbackTask(String url, String form, String token, ResultCallback callback) {
			this.url = url;
			this.form = form;
			this.token = token;
			this.callback = callback;
		}

		@Override
		public void run() {
			NetInfo info;
			String reply = form == null ? getWithRetry(url)
					: execute("POST", url, form, "application/x-www-form-urlencoded; charset=UTF-8", token, null);
			if (reply == null) {
				info = new NetInfo(-2);
			} else {
				try {
					info = JSON.parseObject(reply, NetInfo.class);
					if (info == null) {
						info = new NetInfo(-2);
					}
				} catch (JSONException e) {
					AppLog.e(TAG, "bad reply from " + url + ": " + e);
					info = new NetInfo(-2);
				}
			}
			if (callback != null) {
				callback.SynDealwithFunc(info);
			}
		}
	}

	/**
	 * A gateway request whose NetBaseInfo reply goes to a ResultCallback (if any) on this thread.
	 */
	private static final class GatewayCallbackTask implements Runnable {
		final String url;
		final String form;
		final String token;
		final ResultCallback callback;

		GatewayCallbackTask(String url, String form, String token, ResultCallback callback) {
			this.url = url;
			this.form = form;
			this.token = token;
			this.callback = callback;
		}

		@Override
		public void run() {
			NetBaseInfo info;
			String reply = postSignedApiRequest(url, form, token);
			if (reply == null) {
				info = failedBaseInfo(-2);
			} else {
				try {
					info = JSON.parseObject(reply, NetBaseInfo.class);
					if (info == null) {
						info = failedBaseInfo(-2);
					}
				} catch (JSONException e) {
					AppLog.e(TAG, "bad reply from " + url + ": " + e);
					info = failedBaseInfo(-2);
				}
			}
			if (callback != null) {
				callback.SynDealwithFunc(info);
			}
		}
	}
}

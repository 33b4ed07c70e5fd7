package com.valdatro.magician.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * App configuration. Holds the one server setting: every request (and every web page URL the app
 * builds) goes to getServerUrl() instead of the host named in the code. The setting is the Java
 * system property "magician.server", else http://127.0.0.1:8765.
 */
public class ConfigManager {

	public static final String SERVER_PROPERTY = "magician.server";
	public static final String DEFAULT_SERVER = "http://127.0.0.1:8765";

	private static ConfigManager instance;
	private Context context;

	private ConfigManager() {
	}

	public static synchronized ConfigManager getInstance() {
		if (instance == null) {
			instance = new ConfigManager();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Scheme, host and port of the server, without a trailing slash.
	 */
	public static String getServerUrl() {
		String server = System.getProperty(SERVER_PROPERTY);
		if (TextUtils.isEmpty(server)) {
			server = DEFAULT_SERVER;
		}
		while (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		return server;
	}

	/**
	 * Replaces scheme and host (and port) of an absolute http(s) URL with the server setting, keeping
	 * path and query. Other strings are returned unchanged.
	 */
	public static String resolveUrl(String url) {
		if (url == null) {
			return null;
		}
		int schemeEnd = url.indexOf("://");
		if (schemeEnd < 0 || !url.regionMatches(true, 0, "http", 0, 4)) {
			return url;
		}
		int pathStart = url.indexOf('/', schemeEnd + 3);
		int queryStart = url.indexOf('?', schemeEnd + 3);
		if (pathStart < 0 || (queryStart >= 0 && queryStart < pathStart)) {
			pathStart = queryStart;
		}
		String rest = pathStart < 0 ? "" : url.substring(pathStart);
		if (!rest.startsWith("/")) {
			rest = "/" + rest;
		}
		return getServerUrl() + rest;
	}
}

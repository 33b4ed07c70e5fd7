/*
 * Runnable that carries one request's URL, parameters, method and callback and, when run, performs
 * it through HttpClientConnector on whatever thread executes it, passing a null Handler together
 * with the callback.
 */
package com.valdatro.magician.utils;

import com.valdatro.magician.callbacks.ResultCallback;

import java.util.HashMap;

final class HttpRequestTask implements Runnable {

	final String url;

	final HashMap params;

	final HttpClientConnector.REQUSET_TYPE requestType;

	final ResultCallback callback;

	HttpRequestTask(String url, HashMap params, HttpClientConnector.REQUSET_TYPE requestType,
			ResultCallback callback) {
		this.url = url;
		this.params = params;
		this.requestType = requestType;
		this.callback = callback;
	}

	public void run() {
		HttpClientConnector.HttpClientRequestCommon(url, params, null,
				requestType, HttpClientConnector.EXTEND_METHOD.METHOD_1, callback);
	}
}

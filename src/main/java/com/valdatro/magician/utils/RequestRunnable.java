/*
 * Captures a request's url, params, method type and ResultCallback so the request can be issued
 * later from whatever thread runs it.
 */
package com.valdatro.magician.utils;

import com.valdatro.magician.callbacks.ResultCallback;

import java.util.HashMap;

final class RequestRunnable implements Runnable {

    final String url;
    final HashMap params;
    final HttpClientConnector.REQUSET_TYPE requestType;
    final ResultCallback callback;

    RequestRunnable(String url, HashMap params, HttpClientConnector.REQUSET_TYPE type, ResultCallback callback) {
        this.url = url;
        this.params = params;
        this.requestType = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Passes a null handler together with the callback, the reverse of what AccountSettler
        // passes.
        HttpClientConnector.HttpClientRequestCommon(this.url, this.params, null, this.requestType, HttpClientConnector.EXTEND_METHOD.METHOD_1, this.callback);
    }
}

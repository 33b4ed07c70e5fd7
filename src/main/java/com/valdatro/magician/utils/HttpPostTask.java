/*
 * Posts body to url on the thread that runs it and reports to handler: what 4 with the response
 * text as obj on success, or an empty what-200 message if any exception is raised.
 */
package com.valdatro.magician.utils;

import android.os.Handler;
import android.os.Message;

final class HttpPostTask implements Runnable {
	final String url;
	final String body;
	final Handler handler;

	HttpPostTask(String url, String body, Handler handler) {
		this.url = url;
		this.body = body;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			String response = HttpClientConnector.httpPost(url, body);
			Message msg = new Message();
			msg.what = 4;
			msg.obj = response;
			handler.sendMessage(msg);
		} catch (Exception e) {
			AppLog.p(e);
			handler.sendEmptyMessage(200);
		}
	}
}

/*
 * Runnable that sends a signed form post of params to url and reports to handler: what 4 carries
 * the response string, and any exception is logged and signalled as an empty message with what
 * 200.
 */
package com.valdatro.magician.utils;

import android.os.Handler;
import android.os.Message;

final class RawPostHttpRequestTask implements Runnable {
    final String url;
    final String params;
    final Handler handler;

    RawPostHttpRequestTask(String url, String content, Handler handler) {
        this.url = url;
        this.params = content;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            String result = HttpClientConnector.postFormWithSign(url, params);
            Message msg = new Message();
            msg.what = 4;
            msg.obj = result;
            handler.sendMessage(msg);
        } catch (Exception e) {
            AppLog.e(e);
            handler.sendEmptyMessage(200);
        }
    }

}

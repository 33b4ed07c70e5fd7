/*
 * Sends one signed POST through HttpClientConnector and parses the JSON reply into NetBaseInfo.
 * The result goes to the handler under the caller's what code. A null reply, a parse failure or
 * any other exception sends an error-flagged NetBaseInfo instead. Every path then posts a
 * GlobalDialogRunnable to the same handler, carrying the reply's error code and message.
 */
package com.valdatro.magician.utils;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.info.NetBaseInfo;

final class GatewayHttpRequestTask implements Runnable {
    final String url;
    final String params;
    final String token;
    final int what;
    final Handler handler;

    GatewayHttpRequestTask(String url, String params, String token, int what, Handler handler) {
        this.url = url;
        this.params = params;
        this.token = token;
        this.what = what;
        this.handler = handler;
    }

    @Override
    public void run() {
        NetBaseInfo info;
        String msg = "";
        String errmsg = "";
        try {
            try {
                String response = HttpClientConnector.postSignedApiRequest(this.url, this.params, this.token);
                if (response == null) {
                    // A null response is turned into an exception so it takes the same
                    // error-message path as a connection failure.
                    throw new Exception();
                }
                info = JSON.parseObject(response, NetBaseInfo.class);
                Message message = new Message();
                message.what = this.what;
                message.obj = info;
                // The code and message are captured here so the GlobalDialogRunnable posted later
                // can see them. On any failure they stay empty, and that runnable then does
                // nothing.
                errmsg = info.getErrCode();
                msg = info.getErrMsg();
                this.handler.sendMessage(message);
            } catch (JSONException e) {
                e.printStackTrace();
                NetBaseInfo errorInfo = new NetBaseInfo();
                errorInfo.setError(true);
                Message message = new Message();
                message.what = this.what;
                message.obj = errorInfo;
                this.handler.sendMessage(message);
            } catch (Exception e1) {
                AppLog.e(e1);
                NetBaseInfo errorInfo = new NetBaseInfo();
                errorInfo.setError(true);
                Message message = new Message();
                message.what = this.what;
                message.obj = errorInfo;
                this.handler.sendMessage(message);
            }
            this.handler.post(new GlobalDialogRunnable(this, errmsg, msg));
        } catch (Throwable th) {
            this.handler.post(new GlobalDialogRunnable(this, errmsg, msg));
            throw th;
        }
    }
}

/*
 * Posts signed form params to a URL, parses the reply as NetInfo with fastjson and sends it to the
 * handler under messageWhat. On failure it still sends a NetInfo, with code -1 for a JSON parse
 * error or -2 for any other failure. Then, in finally, it posts a GlobalDialogTask carrying the
 * code and message.
 */
package com.valdatro.magician.utils;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.info.NetInfo;

final class PostHttpRequestTask implements Runnable {
    final Handler handler;
    final int messageWhat;
    final String params;
    final String url;

    PostHttpRequestTask(String url, String params, int messageWhat, Handler handler) {
        this.url = url;
        this.params = params;
        this.messageWhat = messageWhat;
        this.handler = handler;
    }

    @Override
    public void run() {
        int error = 0;
        String err_message = null;
        String resultString;
        try {
            resultString = HttpClientConnector.postFormWithSign(this.url, this.params);
            if (resultString == null) {
                // A null reply is routed to the generic failure path, so the handler receives code
                // -2.
                throw new Exception();
            }
            NetInfo result = JSON.parseObject(resultString, NetInfo.class);
            Message msg = new Message();
            msg.what = this.messageWhat;
            // error and err_message are what the GlobalDialogTask in finally gets; err_message
            // stays null on both failure paths.
            error = result.getCode();
            err_message = result.getMsg();
            msg.obj = result;
            this.handler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            error = -1;
            Message msg = new Message();
            msg.what = this.messageWhat;
            NetInfo result = new NetInfo();
            result.setCode(-1);
            msg.obj = result;
            this.handler.sendMessage(msg);
        } catch (Exception e2) {
            AppLog.e(e2);
            error = -2;
            Message msg = new Message();
            msg.what = this.messageWhat;
            NetInfo result = new NetInfo();
            result.setCode(-2);
            msg.obj = result;
            this.handler.sendMessage(msg);
        } finally {
            this.handler.post(new GlobalDialogTask(this, error, err_message));
        }
    }
}

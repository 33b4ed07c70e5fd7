/*
 * Posts a JSON parameter to a URL with postJsonWithBearer and parses the reply into NetInfo. The
 * result goes to the handler as a Message whose what is the caller's code. A failed parse yields a
 * NetInfo with code -1; a null response or any other exception yields code -2. Afterwards, a
 * ResultDispatchTask carrying the code and the server message is always posted to the same
 * handler.
 */
package com.valdatro.magician.utils;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.info.NetInfo;

final class NetRequestTask implements Runnable {
    final Handler handler;
    final int what;
    final String param;
    final String url;

    NetRequestTask(String url, String param, int code, Handler handler) {
        this.url = url;
        this.param = param;
        what = code;
        this.handler = handler;
    }

    @Override
    public void run() {
        int tmp = 0;
        String strRes = null;
        try {
            String response = HttpClientConnector.postJsonWithBearer(url, param);
            if (response != null) {
                NetInfo info = JSON.parseObject(response, NetInfo.class);

                Message msg = new Message();
                msg.what = what;
                tmp = info.getCode();
                strRes = info.getMsg();
                msg.obj = info;

                handler.sendMessage(msg);
            }else{
                // A null response is routed to the generic catch, so it reports code -2, the same
                // as a connection failure.
                throw new Exception();
            }

        } catch (JSONException je) {
            je.printStackTrace();
            tmp = -1;
            Message msg = new Message();
            msg.what = what;
            NetInfo info = new NetInfo();
            info.setCode(-1);
            msg.obj = info;
            handler.sendMessage(msg);

        } catch (Exception exp) {
            AppLog.e(exp);
            tmp = -2;
            Message msg = new Message();
            msg.what = what;
            NetInfo info = new NetInfo();
            info.setCode(-2);
            msg.obj = info;
            handler.sendMessage(msg);
        } finally {

            // This task is posted after sendMessage on the same handler, so the Message is queued
            // ahead of it. strRes stays null on either failure path.
            handler.post(new ResultDispatchTask(this, tmp, strRes));

        }
    }
}

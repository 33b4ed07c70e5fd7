package com.valdatro.magician.utils;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.magician.info.NetBaseInfo;

/**
 * Exactly one Message carrying `what` is sent per run. Its obj is the parsed NetBaseInfo, or an
 * error-flagged empty one on failure. A GlobalDialogRunnable is posted afterwards.
 */
final class GatewayHttpRequestTask implements Runnable {
    final String url;
    final String params;
    final String token;
    final int what;
    final Handler handler;

    GatewayHttpRequestTask(String string, String string2, String token, int n, Handler handler) {
        this.url = string;
        this.params = string2;
        this.token = token;
        this.what = n;
        this.handler = handler;
    }

    @Override
    public void run() {
        NetBaseInfo scanDevice;
        String msg = "";
        String errmsg = "";
        try {
            try {
                String string = HttpClientConnector.postSignedApiRequest(this.url, this.params, this.token);
                boolean b = string != null;
                // A null response is routed to the generic Exception handler, which sends an error
                // result.
                if (!b) {
                    throw new Exception();
                }
                scanDevice = (NetBaseInfo) JSON.parseObject(string, NetBaseInfo.class);
                Message message = new Message();
                message.what = this.what;
                message.obj = scanDevice;
                // errmsg holds the error code, and msg holds the message. On any failure both stay
                // "", so the dialog runnable does nothing.
                errmsg = scanDevice.getErrCode();
                msg = scanDevice.getErrMsg();
                this.handler.sendMessage(message);
            } catch (JSONException e) {
                e.printStackTrace();
                NetBaseInfo shareDialogVO = new NetBaseInfo();
                shareDialogVO.setError(true);
                Message message2 = new Message();
                message2.what = this.what;
                message2.obj = shareDialogVO;
                this.handler.sendMessage(message2);
            } catch (Exception e1) {
                AppLog.e(e1);
                NetBaseInfo humiture = new NetBaseInfo();
                humiture.setError(true);
                Message message3 = new Message();
                message3.what = this.what;
                message3.obj = humiture;
                this.handler.sendMessage(message3);
            }
            // The dialog check is posted after the result Message, so handlers see the result
            // first.
            this.handler.post(new GlobalDialogRunnable(this, errmsg, msg));
        } catch (Throwable th) {
            // A Throwable escaping the inner handlers still posts the dialog check before it is
            // rethrown.
            this.handler.post(new GlobalDialogRunnable(this, errmsg, msg));
            throw th;
        }
    }
}

/*
 * Result callback for a self-service message request. It queues
 * SelfServiceMessageDismissDialogRunnable on the activity's UI thread before looking at the
 * result, so that runnable runs for null and failing results too. On code 0 it reads message_id
 * from the JSON data and posts MarkMessageReadRunnable with that id to a main-looper Handler. Any
 * code other than 0, -1 or -2 queues the error runnable instead.
 */
package com.valdatro.magician.adapter;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;

class NetResponseHandler implements ResultCallback  {
    final SelfServiceMessageCallbackTask owner;

    NetResponseHandler(SelfServiceMessageCallbackTask owner) {
        this.owner = owner;
    }

    @Override
    public void SynDealwithFunc(Object object) {
        NetInfo info = (NetInfo) object;
        owner.adapter.activity.runOnUiThread(new SelfServiceMessageDismissDialogRunnable(this));
        if (info != null) {
            if (info.getCode() == 0) {
                JSONObject jsonObject = JSON.parseObject(info.getData());
                int messageId = jsonObject.getIntValue("message_id");
                Handler handler = new Handler(owner.adapter.activity.getMainLooper()) ;
                handler.post(new MarkMessageReadRunnable(this,messageId)) ;
            } else if (info.getCode() != -1 && info.getCode() != -2) {
                owner.adapter.activity.runOnUiThread(new SelfServiceMessageShowErrorRunnable(this));
            }
        }
    }
}

/*
 * Handles the network result of a message request. It closes the loading view, and on code 0 it
 * reads message_id from the data JSON. It then posts a MarkReadTask to the activity's main looper,
 * so the list change runs on the UI thread.
 */
package com.valdatro.magician.adapter;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;

class MessageResultCallback implements ResultCallback {
    final MessageCallbackTask outer;

    MessageResultCallback(MessageCallbackTask task) {
        this.outer = task;
    }

    @Override
    public void SynDealwithFunc(Object result) {
        NetInfo info = (NetInfo) result;
        // The loader is closed before the null check, so it closes on every result, even a null
        // one.
        if (this.outer.outer.loadingView.isShowing()) {
            this.outer.outer.loadingView.dismiss();
        }
        if (info != null) {
            if (info.getCode() == 0) {
                int messageId = JSON.parseObject(info.getData()).getIntValue("message_id");
                new Handler(this.outer.outer.activity.getMainLooper()).post(new MarkReadTask(this, messageId));
            } else if (info.getCode() != -1) {
                info.getCode();
            }
        }
    }
}

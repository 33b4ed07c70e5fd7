/*
 * Handles the response to a system-message read request.
 */
package com.valdatro.magician.adapter;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.MessageInfo;
import com.valdatro.magician.info.NetBaseInfo;

class SynResultCallback implements ResultCallback {
    final SystemMessageReadTask owner;

    SynResultCallback(SystemMessageReadTask owner) {
        this.owner = owner;
    }

    @Override
    public void SynDealwithFunc(Object object) {
        NetBaseInfo info = (NetBaseInfo) object;
        // The dialog is dismissed before the response is inspected, so it closes even when the
        // response is null.
        owner.owner.activity.runOnUiThread(new SystemMessageDismissDialogTask(this));
        if (info != null) {

            // On success, the message ID captured by the task is marked read on the main looper;
            // on error, the error UI is shown instead. If the JSON parse throws, the mark-read
            // step is never posted.
            if (!info.isIsError()) {
                MessageInfo messageInfo = JSON.parseObject(info.getResultString(), MessageInfo.class);
                int messageId = owner.messageId;
                Handler uiHandler = new Handler(owner.owner.activity.getMainLooper());
                uiHandler.post(new MarkMessageReadTask(this, messageId));
            } else {
                owner.owner.activity.runOnUiThread(new ShowErrorRunnable(this));
            }
        }
    }
}

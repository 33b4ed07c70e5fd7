/*
 * Handles the reply to a function-message read request on the callback's thread. It moves UI work
 * to the main thread: always a dialog dismiss, then either a mark-read runnable for the task's
 * message id or an error runnable.
 */
package com.valdatro.magician.adapter;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.MessageInfo;
import com.valdatro.magician.info.NetBaseInfo;

class MessageReadCallback implements ResultCallback{
    final FunctionMessageReadTask owner;

    MessageReadCallback(FunctionMessageReadTask owner) {
            this.owner = owner;
    }

    @Override
    public void SynDealwithFunc(Object result){
        NetBaseInfo info = (NetBaseInfo)result;
        // The dismiss is queued before the null check, so the dialog closes even when the result
        // is null. In that case nothing else is queued.
        this.owner.owner.activity.runOnUiThread(new FunctionMessageDismissDialogRunnable(this));
        if(info != null){
            if(!info.isIsError()) {
                MessageInfo messageInfo = JSON.parseObject(info.getResultString(), MessageInfo.class);
                int messageId = this.owner.messageId;
                // The runnable is posted to the activity's main looper, so it runs on the UI
                // thread after the dismiss queued above.
                new Handler(this.owner.owner.activity.getMainLooper()).post(new MarkReadRunnable(this, messageId));
            }else{
                this.owner.owner.activity.runOnUiThread(new ShowErrorDisableRunnable(this));
            }
        }
    }
}

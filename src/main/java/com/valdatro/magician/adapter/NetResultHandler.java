package com.valdatro.magician.adapter;

import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.utils.ToastMessages;

/**
 * Reply of MessageReadStatusTask (mark an OA message as read). The loading view is closed for every
 * reply; on success the message is marked read in the list, on error the server's message is shown.
 */
class NetResultHandler implements ResultCallback {
    final MessageReadStatusTask owner;

    NetResultHandler(MessageReadStatusTask owner) {
        this.owner = owner;
    }

    @Override
    public void SynDealwithFunc(Object result) {
        // Called off the UI thread, so view work is posted to the activity.
        owner.adapter.activity.runOnUiThread(new CloseDialogTask(this));
        final NetBaseInfo netBaseInfo = (NetBaseInfo) result;
        if (netBaseInfo != null) {
            if (!netBaseInfo.isIsError()) {
                owner.adapter.activity.runOnUiThread(new MarkReadTask2(this, owner.messageId));
            } else {
                owner.adapter.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastMessages.showCustomMessage(netBaseInfo.getErrMsg());
                    }
                });
            }
        }
    }
}

/*
 * Result callback for MessageReadStatusTask. A non-error reply schedules a message refresh, an
 * error reply shows its message as a toast, and a null reply is ignored.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.utils.ToastMessages;

class SynDealwithHandler implements ResultCallback {
    final MessageReadStatusTask owner;

    SynDealwithHandler(MessageReadStatusTask owner) {
        this.owner = owner;
    }

    @Override
    public void SynDealwithFunc(Object result) {
        NetBaseInfo netBaseInfo = (NetBaseInfo) result;
        if (netBaseInfo != null) {
            if (!netBaseInfo.isIsError()) {
                // Posting through runOnUiThread means the refresh runs on the UI thread whichever
                // thread delivers the reply.
                owner.activity.runOnUiThread(new FunctionMessageRefreshTask(this));
            } else {
                ToastMessages.showCustomMessage(netBaseInfo.getErrMsg());
            }
        }
    }
}

/*
 * Handles the reply to the AppMessageReadStatusSet request sent by OASystemMessageReadRunnable.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.utils.ToastMessages;

class OASystemMessageReadCallback implements ResultCallback {
    final OASystemMessageReadRunnable parent;

    OASystemMessageReadCallback(OASystemMessageReadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void SynDealwithFunc(Object data) {
        // The reply is cast to NetBaseInfo; a null reply is ignored.
        NetBaseInfo info = (NetBaseInfo) data;
        if (info != null) {
            if (!info.isIsError()) {
                // On success, OASystemMessageRefresher is posted to the UI thread through the
                // activity, since view updates must run there; on error, the server message is
                // shown as a toast.
                parent.activity.runOnUiThread(new OASystemMessageRefresher(this));
            } else {
                ToastMessages.showCustomMessage(info.getErrMsg());
            }
        }
    }
}

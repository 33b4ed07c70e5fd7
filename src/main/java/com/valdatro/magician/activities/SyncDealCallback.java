/*
 * Handles the result of a system-message read request. On success it runs a SystemMessageRefresher
 * on the host activity's UI thread; on error it shows the server's error message.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetBaseInfo;
import com.valdatro.magician.utils.ToastMessages;

class SyncDealCallback implements ResultCallback {
    final SystemMessageReadRunnable host;

    SyncDealCallback(SystemMessageReadRunnable host) {
        this.host = host;
    }

    @Override
    public void SynDealwithFunc(Object result) {
        NetBaseInfo base = (NetBaseInfo) result;
        // A null result is ignored and gives no feedback.
        if (base != null) {
            if (!base.isIsError()) {// 无异常
                host.activity.runOnUiThread(new SystemMessageRefresher(this));
            } else {// 出现异常
                ToastMessages.showCustomMessage(base.getErrMsg());
            }
        }
    }
}

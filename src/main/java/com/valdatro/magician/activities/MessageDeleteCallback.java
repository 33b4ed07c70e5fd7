/*
 * Result callback for the message delete request. A NetInfo with code 0 posts
 * SelfServiceRefreshRunnable to the activity's UI thread, while null or any other code leaves the
 * screen unchanged.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;

class MessageDeleteCallback implements ResultCallback {
    final SelfServiceDeleteTask task;

    MessageDeleteCallback(SelfServiceDeleteTask selfServiceDeleteTask) {
        this.task = selfServiceDeleteTask;
    }

    @Override
    public void SynDealwithFunc(Object result) {
        NetInfo netInfo = (NetInfo) result;
        // Null returns early, before getCode is read.
        if (netInfo == null) return;
        if (netInfo.getCode() == 0) {
            task.activity.runOnUiThread(new SelfServiceRefreshRunnable(this));
        } else {
            if (netInfo.getCode() != -1) {
                netInfo.getCode();
            }
        }
    }
}

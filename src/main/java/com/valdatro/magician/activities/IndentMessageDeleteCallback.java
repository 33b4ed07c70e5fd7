/*
 * Receives the delete-message result and, on code 0, schedules IndentMessageRefreshTask on the
 * activity's UI thread. The activity is reached through the owning DeleteMessageTask.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;

class IndentMessageDeleteCallback implements ResultCallback {
    final DeleteMessageTask owner;

    IndentMessageDeleteCallback(DeleteMessageTask task) {
        owner = task;
    }

    @Override
    public void SynDealwithFunc(Object result) {
        // A result that is not a NetInfo throws ClassCastException here, and a null result is
        // ignored.
        final NetInfo netInfo = (NetInfo) result;
        if (netInfo != null) {
            if (netInfo.getCode() == 0) { // 删除成功
                // The refresh is posted through runOnUiThread so its UI work runs on the main
                // thread.
                owner.activity.runOnUiThread(new IndentMessageRefreshTask(this));
            } else if (netInfo.getCode() != -1) {
                netInfo.getCode();
            }
        }
    }
}

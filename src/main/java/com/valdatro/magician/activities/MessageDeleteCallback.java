package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;

class MessageDeleteCallback implements ResultCallback {
    final SelfServiceDeleteTask task;

    MessageDeleteCallback(SelfServiceDeleteTask selfServiceDeleteTask) {
        this.task = selfServiceDeleteTask;
    }

    @Override
    public void SynDealwithFunc(Object obj) {
        NetInfo o = (NetInfo) obj;
        // A null result changes nothing.
        if (o == null) return;
        // Only code 0 refreshes the list, posted to the UI thread because views must be touched
        // there.
        if (o.getCode() == 0) {
            task.activity.runOnUiThread(new SelfServiceRefreshRunnable(this));
        } else {
            if (o.getCode() != -1) {
                o.getCode();
            }
        }
    }
}

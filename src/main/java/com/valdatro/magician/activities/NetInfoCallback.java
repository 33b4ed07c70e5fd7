package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.info.NetInfo;

/**
 * Result of a message delete. A null result or a nonzero code is ignored.
 */
class NetInfoCallback implements ResultCallback {
    final DeleteMessageRunnable owner;

    NetInfoCallback(DeleteMessageRunnable runnable) {
        owner = runnable;
    }
    @Override
    public void SynDealwithFunc(Object result){
        NetInfo rs = (NetInfo) result;
        if (rs != null) {
            if (rs.getCode() == 0) {
                // The refresh touches the adapter, so it runs on the UI thread.
                owner.activity.runOnUiThread(new AppointmentRefreshRunnable(this));
            }
        }
    }


}

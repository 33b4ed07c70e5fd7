/*
 * Retry handler for the clock record screen that rebuilds the screen through initView, but only
 * when the network check passes.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class ClockRecordReloadCallback implements ReloadCallback {
    final ClockRecordActivity  activity;

    ClockRecordReloadCallback(ClockRecordActivity clockRecordActivity) {
        activity = clockRecordActivity;
    }
    @Override
    public void reload(){
        // When there is no network, the check shows its toast and nothing is rebuilt.
        if (NetworkUtils.checkNetworkWithToast()){
            activity.initView();

        }
    }


}

/*
 * Retry handler for the self-service message screen. When online, it sets the loading view to
 * transparent mode 1, shows it and requests the data again.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class SelfServiceReloadCallback implements ReloadCallback {
    final SelfServiceMessageActivity activity;

    SelfServiceReloadCallback(SelfServiceMessageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void reload(){
        if (NetworkUtils.checkNetworkWithToast()) {
            activity.loadingView.setTransparentMode(1);
            activity.loadingView.showLoading();
            activity.requestDatas();
        }
    }
}

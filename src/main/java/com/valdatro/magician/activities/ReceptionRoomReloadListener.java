/*
 * Reload callback for the reception room screen. When checkNetworkWithToast passes, it shows the
 * loading view and then calls requestDatas; without a network it does nothing more.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class ReceptionRoomReloadListener implements ReloadCallback {
    final ReceptionRoomSelectPositionActivity activity;

    ReceptionRoomReloadListener(ReceptionRoomSelectPositionActivity outerActivity) {
        this.activity = outerActivity;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetworkWithToast()) {
            activity.loadingView.showLoading();
            activity.requestDatas();
        }
    }
}

/*
 * Reload callback for the tech selection screen that shows a no-network toast when offline and
 * otherwise loads the first page of data again.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class TechSelectReloadListener implements ReloadCallback {

    final CamapanTechSelectActivity activity;

    TechSelectReloadListener(CamapanTechSelectActivity camapanTechSelectActivity) {
        this.activity = camapanTechSelectActivity;
    }

    /**
     * 重新加载数据
     */
    @Override
    public void reload() {
        // This callback checks the connection with isNetworkerConnect and shows the toast itself,
        // rather than relying on checkNetworkWithToast.
        if (!NetworkUtils.isNetworkerConnect()) {
            ToastMessages.show("TOAST_MSG_NO_NETWORK");
        } else {
            activity.loadFirstPage();
        }

    }

}

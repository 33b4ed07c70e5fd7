/*
 * Retry handler for the modify order screen that loads the project types again.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class ModifyOrderReloadListener implements ReloadCallback {
    final ModifyOrderSelectProjectActivity activity;

    ModifyOrderReloadListener(ModifyOrderSelectProjectActivity modifyOrderSelectProjectActivity) {
        activity = modifyOrderSelectProjectActivity;
    }

    @Override
    public void reload() {
        // The request is sent only when the network check passes, so a retry without a connection
        // sends nothing.
        if (NetworkUtils.checkNetworkWithToast()) {
            activity.RequestXuZhongType();
        }
    }
}

/*
 * Reload hook for the position selection screen; it refreshes the activity only if the network
 * check passes and does nothing otherwise.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class PositionReloadCallback implements com.valdatro.magician.callbacks.ReloadCallback {
    final PositionSelectHavaStatuActivity activity;

    PositionReloadCallback(PositionSelectHavaStatuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetworkWithToast()) {
            activity.refresh();
        }
    }
}

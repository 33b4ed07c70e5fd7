/*
 * Reload callback that rebuilds RoomConsumptionDetailsActivity through initView, but only when
 * NetworkUtils.checkNetworkWithToast reports a connection; otherwise nothing is reloaded.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class RoomConsumptionReloadListener implements ReloadCallback {
    final private RoomConsumptionDetailsActivity activity;

    RoomConsumptionReloadListener(RoomConsumptionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetworkWithToast()) {
            activity.initView();
        }
    }
}

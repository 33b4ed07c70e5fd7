package com.valdatro.magician.activities;

import com.valdatro.magician.utils.NetworkUtils;

class TechUpClockReloadListener implements com.valdatro.magician.callbacks.ReloadCallback {
    final TechUpClockStaticActivity activity;

    TechUpClockReloadListener(TechUpClockStaticActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        // The page reloads only when the network check passes. initData signs the query anew, as
        // it is still unbuilt if the screen was opened offline.
        if (NetworkUtils.checkNetworkWithToast()) {
            activity.initData();
        }
    }
}

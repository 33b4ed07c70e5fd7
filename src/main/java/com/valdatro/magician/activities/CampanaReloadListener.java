/*
 * Reload hook for the Campana manager screen; when the network check passes, it starts loading the
 * first page.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class CampanaReloadListener implements ReloadCallback {
    final CampanaManagerActivity activity;

    CampanaReloadListener(CampanaManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetworkWithToast()) {
            activity.loadFirstPage();
            // The loading view is shown right after the first-page load is started; offline,
            // neither happens.
            activity.loadingView.showLoading();
        }
    }
}

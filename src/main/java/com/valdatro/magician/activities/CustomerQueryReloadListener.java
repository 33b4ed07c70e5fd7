/*
 * Reload callback for the customer query screen. When checkNetworkWithToast passes, it shows the
 * loading view and calls RefreshData; otherwise nothing on screen changes.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class CustomerQueryReloadListener implements ReloadCallback {
    final CustomerQueryActivity activity;

    CustomerQueryReloadListener(CustomerQueryActivity outerActivity) {
        this.activity = outerActivity;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetworkWithToast()) {
            activity.loadingView.showLoading();
            activity.RefreshData();
        }
    }
}

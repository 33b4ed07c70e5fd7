/*
 * Reload hook for DistributeHandCardActivity. After a passing network check it shows the
 * activity's loading view and then requests the free hand cards again.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class DistributeReloadListener implements ReloadCallback {
    final DistributeHandCardActivity activity;
    DistributeReloadListener(DistributeHandCardActivity distributeHandCardActivity) {
        this.activity = distributeHandCardActivity;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetworkWithToast()) {
            this.activity.loadingView.showLoading();
            this.activity.requestFreeCards();
        }
    }
}

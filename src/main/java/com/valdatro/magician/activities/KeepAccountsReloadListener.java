/*
 * Reload callback for the account detail screen: it shows the loading view, then requests the
 * account detail when connected, or otherwise hides the loading view again with a delay argument
 * of 1000.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class KeepAccountsReloadListener implements ReloadCallback {
    final KeepAccountsDetailActivity activity;

    KeepAccountsReloadListener(KeepAccountsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        activity.loadingView.showLoading();
        if (NetworkUtils.isNetworkerConnect())
            activity.requestAccountDetail();
        else {
            activity.loadingView.dismissDelay(1000L);
        }
    }
}

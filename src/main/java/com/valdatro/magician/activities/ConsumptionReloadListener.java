/*
 * Retry callback for the consumption query: when the network check passes, it shows the loading
 * view and repeats the search; otherwise nothing happens here.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class ConsumptionReloadListener implements ReloadCallback {
    final ConsumptionQuerryActivity outer;

    ConsumptionReloadListener(ConsumptionQuerryActivity activity) {
        this.outer = activity;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetworkWithToast()) {
            this.outer.loadingView.showLoading();
            this.outer.requestSearch();
        }
    }
}

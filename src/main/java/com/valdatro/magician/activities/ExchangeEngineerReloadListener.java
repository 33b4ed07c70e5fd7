/*
 * Retry callback for the engineer exchange screen: it shows a toast and stops when there is no
 * network, otherwise it resubmits the swap.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class ExchangeEngineerReloadListener implements ReloadCallback {
    final ExchangeEngineerActivity activity;

    ExchangeEngineerReloadListener(ExchangeEngineerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        if(!NetworkUtils.checkNetworkWithToast()){
            return;
        }
        activity.submitSwap();
    }
}

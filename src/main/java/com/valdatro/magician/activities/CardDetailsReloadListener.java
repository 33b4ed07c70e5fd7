/*
 * Retries loading the card consumption details when the reload callback fires, and does nothing if
 * the network check fails. Unlike the pull-down path, it leaves pageIndex untouched.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class CardDetailsReloadListener implements ReloadCallback {
    final CardConsumptionDetailsActivity activity;

    CardDetailsReloadListener(CardConsumptionDetailsActivity activityInstance) {
        activity = activityInstance;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetworkWithToast()) {
            activity.refreshData();
        }
    }
}

/*
 * Reload hook for CollectMoneyConsumptionDetailActivity. It does nothing unless the network check
 * passes. When it passes, it runs the activity's four loads in a fixed order: the main data, the
 * pay info, the deposit list and the balance list.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class CollectMoneyReloadListener implements ReloadCallback {
    final CollectMoneyConsumptionDetailActivity activity;
    CollectMoneyReloadListener(CollectMoneyConsumptionDetailActivity collectMoneyConsumptionDetailActivity) {
        this.activity = collectMoneyConsumptionDetailActivity;
    }

    @Override // com.valdatro.magician.callbacks.ReloadCallback
    public void reload() {
        if (NetworkUtils.checkNetworkWithToast()) {
            this.activity.requestDatas();
            activity.loadPayInfoIfOnline();
            this.activity.loadDepositList();
            this.activity.loadBalanceList();
        }
    }
}

/*
 * Reload callback that retries the collect-money success screen by calling the activity's
 * requestDatas again, with no network check of its own.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;

class CollectMoneySuccessReloadListener implements ReloadCallback{
    final CollectMoneySuccessActivity activity;

    CollectMoneySuccessReloadListener(CollectMoneySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        activity.requestDatas();
    }

}

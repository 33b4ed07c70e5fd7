package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;

/**
 * Retry from the loading view fetches the page data again.
 */
class CollectMoneyReloadListener3 implements ReloadCallback{
    final CollectMoneySuccessActivity activity;

    CollectMoneyReloadListener3(CollectMoneySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        activity.requestDatas();
    }

}

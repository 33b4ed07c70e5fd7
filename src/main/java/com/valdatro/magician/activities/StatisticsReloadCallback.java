package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

/**
 * Retry for the statistics page; it runs the screen's initData again.
 */
class StatisticsReloadCallback implements ReloadCallback {
    final NewBussinessStaticActivity activity;

    StatisticsReloadCallback(NewBussinessStaticActivity activity) {
        this.activity = activity;
    }
    @Override
    public void reload(){
        {
            // With no network, checkNetworkWithToast shows its toast and nothing is loaded.
            if (!NetworkUtils.checkNetworkWithToast()){
                return;
            }
            // initData signs the query anew, as it is still unbuilt if the screen was opened offline.
            activity.initData();
        }
    }
}

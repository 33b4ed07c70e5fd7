package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.ConfigManager;
import com.valdatro.magician.utils.NetworkUtils;

/**
 * Retry for the statistics page; it only reloads the web view.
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
            // queryParams is appended as is, so it must carry its own leading '?'.
            activity.webView.loadUrl(ConfigManager.resolveUrl("https://shop.example/h5/StoreSalesStatisticsNew.aspx")+activity.queryParams);
        }
    }
}

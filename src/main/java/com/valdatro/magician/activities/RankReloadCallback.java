package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.ConfigManager;
import com.valdatro.magician.utils.NetworkUtils;

class RankReloadCallback implements ReloadCallback {
    final NewRankListActivity activity;
    RankReloadCallback(NewRankListActivity activity) { this.activity = activity; }
    @Override
    public void reload() {
        // params is appended verbatim to the report address. The network check shows its own toast
        // when offline.
        if (NetworkUtils.checkNetworkWithToast()) { activity.webView.loadUrl(ConfigManager.resolveUrl("https://shop.example/h5/report.aspx") + activity.params); }
    }
}

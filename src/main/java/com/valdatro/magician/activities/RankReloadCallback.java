package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class RankReloadCallback implements ReloadCallback {
    final NewRankListActivity activity;
    RankReloadCallback(NewRankListActivity activity) { this.activity = activity; }
    @Override
    public void reload() {
        // initData signs the query anew (it is still unbuilt if the screen was opened offline) and
        // loads the report. The network check shows its own toast when offline.
        if (NetworkUtils.checkNetworkWithToast()) { activity.initData(); }
    }
}

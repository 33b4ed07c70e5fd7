/*
 * Reload callback for the replaceable project list. If the network check passes, it shows the
 * loading view and requests the data again; otherwise nothing is loaded.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class ProjReplaceableReloadListener implements ReloadCallback {


    final ProjReplaceableListActivity activity;

    ProjReplaceableReloadListener(ProjReplaceableListActivity projReplaceableListActivity) {
        this.activity = projReplaceableListActivity;
    }

    /**
     * 重新加载数据
     */
    @Override
    public void reload() {
        if (NetworkUtils.checkNetworkWithToast()) {
            // The loading view is shown before the request starts, so the user sees progress while
            // it runs.
            this.activity.loadingView.showLoading();
            this.activity.requestDatas();
        }
    }
}

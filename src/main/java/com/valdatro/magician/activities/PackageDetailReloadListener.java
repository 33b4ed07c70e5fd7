/*
 * Reload callback for the package detail screen. When the network check passes, it reads the
 * intent extras again and rebuilds the view; otherwise nothing is reloaded.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class PackageDetailReloadListener implements ReloadCallback {
    final PackageDetailActivity activity;

    PackageDetailReloadListener(PackageDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 重新加载数据
     */
    @Override
    public void reload() {
        if (NetworkUtils.checkNetworkWithToast()) {
            this.activity.readIntentExtras();
            this.activity.initView();
        }
    }
}

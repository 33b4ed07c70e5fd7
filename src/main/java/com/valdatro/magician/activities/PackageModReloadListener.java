/*
 * Retry callback that calls loadData on the package edit screen only after
 * NetworkUtils.checkNetworkWithToast reports a connection.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class PackageModReloadListener implements ReloadCallback {
    final PackageModActivity packageModActivity;

    PackageModReloadListener(PackageModActivity packageModActivity) {
        this.packageModActivity = packageModActivity;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetworkWithToast()) {
            packageModActivity.loadData();
        }
    }
}

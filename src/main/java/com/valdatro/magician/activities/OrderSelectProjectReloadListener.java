/*
 * A reload only runs the network check, which may show a toast. Its result is ignored and no data
 * is requested.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class OrderSelectProjectReloadListener implements ReloadCallback {

    private final OrderSelectProjectActivity activity;

    OrderSelectProjectReloadListener(OrderSelectProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        NetworkUtils.checkNetworkWithToast();
    }
}

/*
 * Reload callback for the order project screen; reload only calls
 * NetworkUtils.checkNetworkWithToast and requests no data itself.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class OrderSelectReloadListener implements ReloadCallback{

    final OrderSelectProjectActivity activity;

    OrderSelectReloadListener(OrderSelectProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        NetworkUtils.checkNetworkWithToast();

    }
}

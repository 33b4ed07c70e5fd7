/*
 * Retry handler for the message screen: once the network check passes, it shows the loading
 * overlay in transparent mode 1 and reloads messages; otherwise it returns without touching the
 * loading view.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class IndentMessageReloadListener implements ReloadCallback {

    final IndentMessageActivity activity;

    IndentMessageReloadListener(IndentMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        if (!NetworkUtils.checkNetworkWithToast()) {
            return;
        }
        activity.loadingView.setTransparentMode(1);
        activity.loadingView.showLoading();
        activity.loadMessagesIfOnline();
    }
}

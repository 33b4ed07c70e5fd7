/*
 * Retry callback that reloads the message list only when NetworkUtils.checkNetworkWithToast
 * reports a connection; without one it does nothing else.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class CustomMessageReloadListener implements ReloadCallback {
    final CustomMessageActivity customMessageActivity;

    CustomMessageReloadListener(CustomMessageActivity customMessageActivity) {
        this.customMessageActivity = customMessageActivity;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetworkWithToast()) {
            customMessageActivity.loadMessages();
        }
    }
}

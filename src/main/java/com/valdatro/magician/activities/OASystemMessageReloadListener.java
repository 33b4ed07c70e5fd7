/*
 * When the loading view asks for a reload, this repeats the data request only if the network check
 * passes. Before the request it switches the loading view to transparent mode 1 and shows the
 * loading state.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class OASystemMessageReloadListener implements ReloadCallback {

    private final OASystemMessageActivity activity;

    OASystemMessageReloadListener(OASystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetworkWithToast()) {
            activity.loadingView.setTransparentMode(1);
            activity.loadingView.showLoading();
            // Nothing is requested without a network connection; the check itself handles the user
            // feedback.
            activity.requestDatas();
        }
    }
}

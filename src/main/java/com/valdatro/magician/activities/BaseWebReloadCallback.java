/*
 * Reloads the owning activity's web view when the network check passes. With urlMode -1 it loads
 * baseUrl plus params, and with any other mode it loads baseUrl alone. Either URL goes through
 * ConfigManager.resolveUrl first.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.ConfigManager;
import com.valdatro.magician.utils.NetworkUtils;

class BaseWebReloadCallback implements ReloadCallback {
    final BaseWebActivity activity;

    BaseWebReloadCallback(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        if (NetworkUtils.checkNetworkWithToast()) {
            if (activity.urlMode == -1) {
                activity.webView.loadUrl(ConfigManager.resolveUrl(activity.baseUrl + activity.params));
            } else {
                activity.webView.loadUrl(ConfigManager.resolveUrl(activity.baseUrl));
            }
        }
    }
}

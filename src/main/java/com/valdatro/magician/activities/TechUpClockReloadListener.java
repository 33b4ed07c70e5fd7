package com.valdatro.magician.activities;

import com.valdatro.magician.utils.ConfigManager;
import com.valdatro.magician.utils.NetworkUtils;

class TechUpClockReloadListener implements com.valdatro.magician.callbacks.ReloadCallback {
    final TechUpClockStaticActivity activity;

    TechUpClockReloadListener(TechUpClockStaticActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        // The page reloads only when the network check passes. queryParams is appended as-is, so
        // it must carry its own separator.
        if (NetworkUtils.checkNetworkWithToast()) {
            String url = ConfigManager.resolveUrl("https://app.shop.example/h5/techRecord.aspx") + activity.queryParams;
            activity.webView.loadUrl(url);
        }
    }
}

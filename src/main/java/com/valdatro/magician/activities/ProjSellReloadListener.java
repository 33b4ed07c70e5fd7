package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.ConfigManager;
import com.valdatro.magician.utils.NetworkUtils;

class ProjSellReloadListener implements ReloadCallback {
    final ProjSellStaticActivity outer;

    ProjSellReloadListener(ProjSellStaticActivity activity) {
        this.outer = activity;
    }

    @Override
    public void reload() {
        // Without a network only the toast appears; the page is not reloaded.
        if (NetworkUtils.checkNetworkWithToast()) {
            this.outer.webView.loadUrl(ConfigManager.resolveUrl("https://appshop.vendor.example/h5/itemRecord.aspx") + this.outer.urlSuffix);
        }
    }
}

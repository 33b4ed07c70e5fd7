package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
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
            // initData signs the query anew, as it is still unbuilt if the screen was opened offline.
            this.outer.initData();
        }
    }
}

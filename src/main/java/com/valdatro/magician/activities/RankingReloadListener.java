package com.valdatro.magician.activities;

import com.valdatro.magician.R;
import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.ConfigManager;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class RankingReloadListener implements ReloadCallback {
    final RankingListActivity activity;

    RankingReloadListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        // When offline only a toast is shown and the loading view stays hidden. Online, loading is
        // shown and the report page reloads with the activity's query string appended.
        if (NetworkUtils.isNetworkerConnect()) {
            activity.loadingView.showLoading();
            activity.webView.loadUrl(ConfigManager.resolveUrl("https://shop.example/h5/report.aspx" + activity.queryString));
        } else {
            ToastMessages.showCustomMessage(R.string.network_doesn_not_work);
        }
    }
}

package com.valdatro.magician.activities;

import com.valdatro.magician.R;
import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class RankingReloadListener implements ReloadCallback {
    final RankingListActivity activity;

    RankingReloadListener(RankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reload() {
        // When offline only a toast is shown and the loading view stays hidden. Online, initData
        // shows loading and loads the report page with a newly signed query string, which is
        // still unbuilt if the screen was opened offline.
        if (NetworkUtils.isNetworkerConnect()) {
            activity.initData();
        } else {
            ToastMessages.showCustomMessage(R.string.network_doesn_not_work);
        }
    }
}

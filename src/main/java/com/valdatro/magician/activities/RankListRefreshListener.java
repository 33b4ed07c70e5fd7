/*
 * Pull-to-refresh handler for the rank list web view that reloads the report page with the
 * screen's query parameters appended.
 */
package com.valdatro.magician.activities;

import android.webkit.WebView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.ConfigManager;
import com.valdatro.magician.utils.NetworkUtils;

class RankListRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {
    final NewRankListActivity activity;

    RankListRefreshListener(NewRankListActivity newRankListActivity) {
        activity = newRankListActivity;
    }
    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView){

        // When offline, the pull ends here. Otherwise RankWebViewClient ends it once the page
        // finishes or fails.
        if (!NetworkUtils.checkNetworkWithToast()) {
            refreshView.onRefreshComplete();
            return;
        }
        activity.webView.loadUrl(ConfigManager.resolveUrl("https://shop.example/h5/report.aspx") + activity.queryParams );

    }
}

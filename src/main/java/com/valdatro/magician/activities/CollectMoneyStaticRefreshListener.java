/*
 * Reloads the statistics web page when the user pulls to refresh. If the network check passes, the
 * page at the resolved base URL is loaded again with the activity's query string appended.
 * Otherwise the refresh indicator is closed at once.
 */
package com.valdatro.magician.activities;

import android.webkit.WebView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.ConfigManager;
import com.valdatro.magician.utils.NetworkUtils;

class CollectMoneyStaticRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {

    private final CollectMoneyStaticActivity activity;

    CollectMoneyStaticRefreshListener(CollectMoneyStaticActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {

        if (NetworkUtils.checkNetworkWithToast()) {
            // The query string is appended directly after the resolved URL, so it must already
            // include its leading separator. This branch does not call onRefreshComplete, so the
            // refresh indicator is left for whatever handles the page load.
            activity.webView.loadUrl(ConfigManager.resolveUrl("https://app.example/h5/BusinessStatisticsDetailsNew.aspx") + activity.queryString);
        } else {
            refreshView.onRefreshComplete();
        }

    }
}

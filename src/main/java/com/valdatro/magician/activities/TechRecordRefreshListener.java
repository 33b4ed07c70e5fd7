/*
 * Pull-to-refresh handler for the tech record web page that reloads the record page with the
 * activity's query string appended.
 */
package com.valdatro.magician.activities;

import android.webkit.WebView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.ConfigManager;
import com.valdatro.magician.utils.NetworkUtils;

class TechRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {
    final TechUpClockStaticActivity activity;

    TechRecordRefreshListener(TechUpClockStaticActivity techUpClockStaticActivity) {
        this.activity = techUpClockStaticActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {

        if (NetworkUtils.checkNetworkWithToast()) {
            // The resolved base URL and queryString are joined as-is, so queryString must start
            // with its own "?".
            String urlStr = ConfigManager.resolveUrl("https://shop.example/h5/techRecord.aspx") + activity.queryString;
            this.activity.webView.loadUrl(urlStr);
        } else {
            // With no network, no load starts, so the refresh has to be ended here or the spinner
            // would stay.
            refreshView.onRefreshComplete();
        }

    }

}

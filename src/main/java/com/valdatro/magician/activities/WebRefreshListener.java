/*
 * Reloads the page of a BaseWebActivity on pull-to-refresh, passing the address through
 * ConfigManager.resolveUrl first.
 */
package com.valdatro.magician.activities;

import android.webkit.WebView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.ConfigManager;
import com.valdatro.magician.utils.NetworkUtils;

class WebRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {
    final BaseWebActivity activity;

    WebRefreshListener(BaseWebActivity baseWebActivity) {
        activity = baseWebActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        if (NetworkUtils.checkNetworkWithToast()) {
            // urlMode -1 appends the stored params string to baseUrl; any other mode loads baseUrl
            // alone.
            if (activity.urlMode == -1) {
                activity.webView.loadUrl(ConfigManager.resolveUrl(activity.baseUrl + activity.params));
            } else {
                activity.webView.loadUrl(ConfigManager.resolveUrl(activity.baseUrl));
            }
        } else {
            // With no network no page load starts, so the pull indicator is closed here at once.
            refreshView.onRefreshComplete();
        }
    }
}

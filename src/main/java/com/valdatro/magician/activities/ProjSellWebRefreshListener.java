/*
 * Pull-to-refresh handler for the project sales web page. With a network it reloads the item
 * record page; without one it ends the refresh at once so the pull does not stay open.
 */
package com.valdatro.magician.activities;

import android.webkit.WebView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.ConfigManager;
import com.valdatro.magician.utils.NetworkUtils;

class ProjSellWebRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {
    final ProjSellStaticActivity outer;

    ProjSellWebRefreshListener(ProjSellStaticActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        if (NetworkUtils.checkNetworkWithToast()) {
            // resolveUrl maps the base address first, and the activity's urlSuffix is appended to
            // the result.
            this.outer.webView.loadUrl(ConfigManager.resolveUrl("https://appshop.vendor.example/h5/itemRecord.aspx") + this.outer.urlSuffix);
        } else {
            refreshView.onRefreshComplete();
        }
    }
}

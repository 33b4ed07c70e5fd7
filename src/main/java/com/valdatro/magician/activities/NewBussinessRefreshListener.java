/*
 * Pull-to-refresh listener for the web page. It reloads a fixed page address resolved through
 * ConfigManager.resolveUrl, with activity.urlParams appended verbatim.
 */
package com.valdatro.magician.activities;

import android.webkit.WebView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.ConfigManager;
import com.valdatro.magician.utils.NetworkUtils;

class NewBussinessRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {
    final NewBussinessStaticActivity activity;

    NewBussinessRefreshListener(NewBussinessStaticActivity outerActivity) {
        this.activity = outerActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        if (NetworkUtils.checkNetworkWithToast()) {
            activity.webView.loadUrl(ConfigManager.resolveUrl("https://shop.example/h5/StoreSalesStatisticsNew.aspx") + activity.urlParams);
        } else {
            // When offline, the refresh ends here at once. When online, NewBussinessWebViewClient
            // ends it in onPageFinished or onReceivedError.
            refreshView.onRefreshComplete();
        }
    }
}

/*
 * Handles pull gestures on the package list. A pull-down requests the package items again if the
 * network check passes. Otherwise the refresh indicator is closed after a 2000 ms delay. A pull-up
 * does nothing.
 */
package com.valdatro.magician.activities;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class PackageSelectProjRefreshListener
        implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private final PackageSelectProjActivity activity;

    PackageSelectProjRefreshListener(PackageSelectProjActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // refresh the package items
        if (NetworkUtils.checkNetworkWithToast()) {
            activity.requestPackageItems();
        } else {
            // Without this call the pull-down indicator would stay open, because no request will
            // arrive to close it.
            activity.listView.onPostRefreshComplete(2000L);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}

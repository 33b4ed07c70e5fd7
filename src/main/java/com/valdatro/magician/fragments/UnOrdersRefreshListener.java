/*
 * Handles pull-down refresh on UnOrdersFragment's list by calling the fragment's
 * requestUnOrderData when checkNetworkWithToast passes, then completing the indicator after 500.
 * Pulling up does nothing.
 */
package com.valdatro.magician.fragments;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class UnOrdersRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final UnOrdersFragment owner;

    UnOrdersRefreshListener(UnOrdersFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if(!NetworkUtils.checkNetworkWithToast()) {
            // Without a network, the indicator still completes, sooner, after 200.
            this.owner.listView.onPostRefreshComplete(200L);
        } else {
            this.owner.requestUnOrderData();
            this.owner.listView.onPostRefreshComplete(500L);
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}

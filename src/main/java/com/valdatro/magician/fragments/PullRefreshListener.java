/*
 * Handles pull-to-refresh for RoomConsumptionByDayFragment's list. Pulling down re-requests the
 * room consumption data and pulling up calls loadMore. Both first check the network with a toast.
 */
package com.valdatro.magician.fragments;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final RoomConsumptionByDayFragment owner;

    PullRefreshListener(RoomConsumptionByDayFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if(!NetworkUtils.checkNetworkWithToast()) {
            // Without a network, the indicator is still completed, after a shorter 500 delay.
            this.owner.refreshListView.onPostRefreshComplete(500L);
        } else {
            this.owner.requestRoomconData();
            // On success the indicator is completed with a 2000 delay right after the request is
            // issued.
            this.owner.refreshListView.onPostRefreshComplete(2000L);
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if(!NetworkUtils.checkNetworkWithToast()) {
            this.owner.refreshListView.onPostRefreshComplete(500L);
        } else {
            this.owner.loadMore();
            this.owner.refreshListView.onPostRefreshComplete(2000L);
        }

    }
}

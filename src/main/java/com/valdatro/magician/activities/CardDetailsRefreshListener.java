/*
 * Handles pull gestures on the card consumption list. Pull-down reloads the data and pull-up loads
 * another page. Both end the refresh indicator after a delay, which is longer when the network
 * check passes.
 */
package com.valdatro.magician.activities;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class CardDetailsRefreshListener implements PullToRefreshBase.OnPullEventListener<ListView> {
    final CardConsumptionDetailsActivity activity;

    CardDetailsRefreshListener(CardConsumptionDetailsActivity activityInstance) {
        activity = activityInstance;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (NetworkUtils.checkNetworkWithToast()) {
            // Resetting pageIndex to 2 means the next pull-up passes 2 to loadMore.
            activity.pageIndex = 2;
            activity.refreshData();
            activity.listView.onPostRefreshComplete(1000);
        } else {
            // With no network the indicator still closes, after 500 ms instead of 1000, so the
            // list does not stay in its refreshing state.
            activity.listView.onPostRefreshComplete(500);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (NetworkUtils.checkNetworkWithToast()) {
            // Passes the current pageIndex; this listener itself never advances it.
            activity.loadMore(activity.pageIndex);
            activity.listView.onPostRefreshComplete(1000);
        } else {
            activity.listView.onPostRefreshComplete(500);
        }
    }
}

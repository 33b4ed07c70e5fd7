/*
 * Pull-to-refresh handler for the consumption detail list. With a network it closes the refresh
 * indicator with a delay argument of 500 and reloads the consumption info; without one it only
 * closes it, with a delay argument of 200.
 */
package com.valdatro.magician.activities;

import android.widget.ExpandableListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class ConsumptionRefreshListener implements PullToRefreshBase.OnRefreshListener<ExpandableListView> {
    final CollectMoneyConsumptionDetailActivity activity;

    ConsumptionRefreshListener(CollectMoneyConsumptionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        if (NetworkUtils.checkNetworkWithToast()) {
            activity.pullToRefreshListView.onPostRefreshComplete(500L);
            activity.loadConsumptionInfo();
        } else
            activity.pullToRefreshListView.onPostRefreshComplete(200L);
    }
}

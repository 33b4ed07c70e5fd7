/*
 * Pull-to-refresh handler: a header pull calls loadTechs and a footer pull calls loadMoreTechs,
 * both with the activity's current servicesId, orderBy, status and level. If neither indicator is
 * shown, nothing is requested.
 */
package com.valdatro.magician.activities;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;

class OrderSelectTechRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final OrderSelectTechActivity activity;

    OrderSelectTechRefreshListener(OrderSelectTechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.techListView.isHeaderShown()) {
            activity.loadTechs(activity.servicesId, activity.orderBy, activity.status, activity.level);
        } else if (activity.techListView.isFooterShown()) {
            activity.loadMoreTechs(activity.servicesId, activity.orderBy, activity.status, activity.level);
        }
    }

}

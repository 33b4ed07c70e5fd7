/*
 * Pull-to-refresh handler for the technician state list: a pull at the top reloads page one, and a
 * pull at the bottom loads the next page, both using the activity's technician, group, grade and
 * status filters.
 */
package com.valdatro.magician.activities;

import android.widget.ListView;

import com.valdatro.magician.utils.NetworkUtils;

class TechListRefreshListener implements com.valdatro.magician.thirdpart.ptr.PullToRefreshBase.OnRefreshListener<ListView> {
    final TechStateManagerActivity activity;

    TechListRefreshListener(TechStateManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.valdatro.magician.thirdpart.ptr.PullToRefreshBase<ListView> refreshView) {
        if (NetworkUtils.checkNetworkWithToast()) {
            // 判断是否到了最顶部
            if (activity.refreshListView.isHeaderShown()) {
                activity.loadFirstPage(activity.technicianNo, activity.groupTypeId, activity.gradesId, activity.statusId);
            } else if (activity.refreshListView.isFooterShown()) {
                // Only a list holding 20 or more states requests another page; with, say, 12
                // states the footer shows no more data instead.
                if (activity.techStates != null && activity.techStates.size() >= 20) {
                    activity.loadNextPage(activity.technicianNo, activity.groupTypeId, activity.gradesId, activity.statusId);
                } else {
                    activity.refreshListView.onRefreshNoMoreData();
                }
            }
        } else {
            // Without a network the refresh indicator is closed after 500 ms, so the list does not
            // stay in the refreshing state.
            activity.refreshListView.onPostRefreshComplete(500L);
        }
    }
}

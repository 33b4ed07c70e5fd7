/*
 * Handles pull-to-refresh on the appointment message list. A header pull reloads messages through
 * requestDatas when the network is connected, and a footer pull calls loadMore. In both the header
 * and footer branches, the refresh is finished with onPostRefreshComplete(2000).
 */
package com.valdatro.magician.activities;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class AppointmentMessageRefreshListener implements
        PullToRefreshBase.OnRefreshListener<ListView> {

    final AppointmentMessageActivity activity;

    AppointmentMessageRefreshListener(AppointmentMessageActivity advActivity) {
        activity = advActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The end of the list that is shown picks the action; if neither header nor footer is
        // shown, nothing runs.
        if (activity.listView.isHeaderShown()) {
            // When offline, no request is made and only the refresh is completed.
            if (NetworkUtils.isNetworkerConnect()) {
                activity.requestDatas();
                activity.listView.onPostRefreshComplete(2000);
            } else {
                activity.listView.onPostRefreshComplete(2000);
            }
        } else if (activity.listView.isFooterShown()) {
            // More is loaded only when a full multiple of 20 messages is held; any other count just
            // ends the refresh.
            if (activity.messages.size() > 0 && activity.messages.size() % 20 == 0) {
                activity.loadMore();
                activity.listView.onPostRefreshComplete(2000);
            } else {
                activity.listView.onPostRefreshComplete(2000);
            }
        }
    }
}

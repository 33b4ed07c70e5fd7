/*
 * Pull-to-refresh handler for the self-service message list. A header pull reloads the messages
 * and a footer pull loads more, and in each case the indicator closes after a delay.
 */
package com.valdatro.magician.activities;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class SelfServiceRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SelfServiceMessageActivity activity;

    SelfServiceRefreshListener(SelfServiceMessageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshBase){
        // A pull that sends a request completes after 2000, and a pull that sends nothing
        // completes after 500.
        if (activity.refreshListView.isHeaderShown()) {
            if (NetworkUtils.checkNetworkWithToast()) {
                activity.requestSelfServiceMessages();
                activity.refreshListView.onPostRefreshComplete(2000);
            } else {
                activity.refreshListView.onPostRefreshComplete(500);
            }
        } else if (activity.refreshListView.isFooterShown()) {
            if (NetworkUtils.checkNetworkWithToast()) {
                // More messages are loaded only when a full multiple of 20 is held. Any other count
                // ends the pull without a request.
                if (activity.messages.size() > 0 && activity.messages.size() % 20 == 0) {
                    // For example, 40 held messages load more, while 35 or 0 messages only end the
                    // pull.
                    activity.loadMoreMessages();
                    activity.refreshListView.onPostRefreshComplete(2000);
                } else {
                    activity.refreshListView.onPostRefreshComplete(500);
                }
            } else {
                activity.refreshListView.onPostRefreshComplete(500);
            }
        }
    }
}

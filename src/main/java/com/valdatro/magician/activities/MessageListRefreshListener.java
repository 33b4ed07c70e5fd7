/*
 * Pull-to-refresh handler for the message list that requests messages only when the list header is
 * shown and the network is connected.
 */
package com.valdatro.magician.activities;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

/**
 * 列表刷新监听类
 */
class MessageListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{

    final MessageListActivity activity;

    MessageListRefreshListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Both branches call onPostRefreshComplete(500L), so the refresh is closed out whether or
        // not a request is made.
        if (activity.listView.isHeaderShown() && NetworkUtils.isNetworkerConnect()) {
            activity.requestMessages();
            activity.listView.onPostRefreshComplete(500L);
        } else {
            activity.listView.onPostRefreshComplete(500L);
        }
    }
}

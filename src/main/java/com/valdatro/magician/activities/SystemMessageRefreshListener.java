/*
 * Handles pull-to-refresh on the system message list: pulling the header reloads the first page,
 * and pulling the footer loads the next page only when more may exist. Every path ends the refresh
 * animation, after 2000 ms when a load was started and after 500 ms otherwise, including when the
 * network check fails.
 */
package com.valdatro.magician.activities;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class SystemMessageRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final SystemMessageActivity activity;

	SystemMessageRefreshListener(SystemMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (activity.pullToRefreshListView.isHeaderShown()) {
			if (NetworkUtils.checkNetworkWithToast()) {
				activity.loadFirstPage();
				activity.pullToRefreshListView.onPostRefreshComplete(2000L);
			} else {
				activity.pullToRefreshListView.onPostRefreshComplete(500L);
			}
		} else if (activity.pullToRefreshListView.isFooterShown()) {
			if (NetworkUtils.checkNetworkWithToast()) {
				// A nonzero multiple of 20 is taken to mean the last page came back full; for
				// example, 40 messages load more, while 35 or 0 stop without loading.
				if (activity.messages.size() > 0 && activity.messages.size() % 20 == 0) {
					activity.loadNextPage();
					activity.pullToRefreshListView.onPostRefreshComplete(2000L);
				} else {
					activity.pullToRefreshListView.onPostRefreshComplete(500L);
				}
			} else {
				activity.pullToRefreshListView.onPostRefreshComplete(500L);
			}
		}

	}

}

/*
 * Pull-to-refresh handler for the system-message list. Pulling the header reloads the first page,
 * and pulling the footer may load the next page. Every branch ends with onPostRefreshComplete:
 * 2000 after a request is issued, 500 when none is made.
 */
package com.valdatro.magician.activities;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class OASystemMessageRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	
	final OASystemMessageActivity activity;

	OASystemMessageRefreshListener(OASystemMessageActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// isHeaderShown and isFooterShown tell a pull-down from a pull-up; if neither is shown,
		// nothing happens.
		if (activity.pullRefreshListView.isHeaderShown()) {
			/************************* 下拉刷新 *************************/
			if (NetworkUtils.checkNetworkWithToast()) {
				activity.requestFirstPage();
				activity.pullRefreshListView.onPostRefreshComplete(2000);
			} else {
				activity.pullRefreshListView.onPostRefreshComplete(500);
			}
		} else if (activity.pullRefreshListView.isFooterShown()) {
			/************************* 上拉加载更多 *************************/
			if (NetworkUtils.checkNetworkWithToast()) {
				// The next page is requested only while a full multiple of 20 messages is held;
				// otherwise the footer completes with 500.
				if (activity.messages.size() > 0 && activity.messages.size() % 20 == 0) {
					// For example, 40 messages gives 40 % 20 == 0 and requests the next page; 37
					// fails the test and completes with 500.
					activity.requestNextPage();
					activity.pullRefreshListView.onPostRefreshComplete(2000);
				} else {
					activity.pullRefreshListView.onPostRefreshComplete(500);
				}
			} else {
				activity.pullRefreshListView.onPostRefreshComplete(500);
			}
		}
	}

}

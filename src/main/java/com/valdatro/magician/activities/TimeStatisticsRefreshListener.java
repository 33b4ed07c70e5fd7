/*
 * Pull-to-refresh handler for the time statistics grid. With a network it refreshes the data;
 * without one it shows the no-network toast and ends the refresh.
 */
package com.valdatro.magician.activities;

import android.widget.GridView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class TimeStatisticsRefreshListener implements
		PullToRefreshBase.OnRefreshListener<GridView> {

	final TimeStatisticsActivity activity;

	TimeStatisticsRefreshListener(TimeStatisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<GridView> currentPage) {
		if (!NetworkUtils.isNetworkerConnect()) {
			ToastMessages.show("TOAST_MSG_NO_NETWORK");
			// No data load starts on this path, so the pull state is ended here after a 200L
			// delay.
			activity.listView.onPostRefreshComplete(200L);
		} else {
			activity.refreshData();
		}

	}
}

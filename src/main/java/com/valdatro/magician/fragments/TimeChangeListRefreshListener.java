/*
 * Routes list pulls through checkNetworkWithToast. When online, a footer pull requests the next
 * page and a header pull refreshes the data. When offline, the list's refresh ends after 100 ms.
 */
package com.valdatro.magician.fragments;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class TimeChangeListRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final TimeChangeFragment fragment;
	TimeChangeListRefreshListener(TimeChangeFragment frg){
		fragment=frg;
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (NetworkUtils.checkNetworkWithToast()) {
			// The footer is tested before the header, so if both show, the next page is requested.
			if (refreshView.isFooterShown()) {
				fragment.requestNextPage();
			} else if (refreshView.isHeaderShown()) {
				fragment.refreshData();
			}
		} else {
			fragment.listView.onPostRefreshComplete(100);
		}

	}

}

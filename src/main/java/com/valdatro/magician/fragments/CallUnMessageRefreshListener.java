/*
 * Routes pulls on the message list. A header pull reloads the first page and a footer pull loads
 * the next page, and both end the refresh after 2000 ms.
 */
package com.valdatro.magician.fragments;

import android.support.v7.widget.RecyclerView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;

class CallUnMessageRefreshListener implements
		PullToRefreshBase.OnRefreshListener<RecyclerView> {
	final CallUnMessageFragment fragment;
	CallUnMessageRefreshListener(CallUnMessageFragment frg){
		fragment=frg;
	}
	@Override
	public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
		// The header is checked first. If neither header nor footer shows, no load runs and
		// onPostRefreshComplete is not called.
		if (fragment.refreshView.isHeaderShown()) {
			fragment.loadFirstPage();
			fragment.refreshView.onPostRefreshComplete(2000);
		} else if (fragment.refreshView.isFooterShown()) {
			fragment.loadNextPage();
			fragment.refreshView.onPostRefreshComplete(2000);
		}
	}
	
}

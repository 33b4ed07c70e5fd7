/*
 * Sends a pull on the handover list to RefreshData() when the header shows and to loadMoreData()
 * otherwise.
 */
package com.valdatro.magician.fragments;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;

class DutyClassedRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	DutyClassedFragment owner;
	
	DutyClassedRefreshListener(DutyClassedFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Any pull not at the header, footer included, loads more.
		if (refreshView.isHeaderShown()) {
			owner.RefreshData();
		} else {
			owner.loadMoreData();
		}
	}

}

/*
 * Routes pulls on the commodity list: the header reloads commodities and sets selectRefreshFlag to
 * 1, the footer loads the page after pageNum.
 */
package com.valdatro.magician.fragments;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;

class SelectProjectRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	SelectProjectFragment owner;
	SelectProjectRefreshListener(SelectProjectFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (owner.refreshListView.isHeaderShown()) {
			owner.loadCommodities();
			owner.selectRefreshFlag = 1;
		} else if (owner.refreshListView.isFooterShown()) {
			// pageNum itself is not advanced here; e.g. pageNum 2 requests page 3.
			owner.loadCommodityPage(owner.pageNum + 1);
		}
	}

}

/*
 * Pull-to-refresh handler for CamapanTechSelectActivity's list. A pull at the header reloads the
 * first page and a pull at the footer loads the next page. Each load runs only when the network
 * check passes.
 */
package com.valdatro.magician.activities;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class CamapanTechRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{

	final CamapanTechSelectActivity activity;
	
	CamapanTechRefreshListener(CamapanTechSelectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if(activity.mPullRefreshListView.isHeaderShown()){
			if(NetworkUtils.checkNetworkWithToast()){
				
				// pageNo is reset to 2 together with the first-page reload, replacing whatever
				// page count the activity held before.
				activity.pageNo = 2;
				activity.loadFirstPage();
			}
			else{
				// With no network nothing is loaded, and the pull is ended through
				// onPostRefreshComplete instead.
				activity.mPullRefreshListView.onPostRefreshComplete(2000);
			}
		}
		else if(activity.mPullRefreshListView.isFooterShown()){	
			if(NetworkUtils.checkNetworkWithToast()){
				activity.loadNextPage();
			}
			else{
				activity.mPullRefreshListView.onPostRefreshComplete(2000);
			}
		}
	}
}

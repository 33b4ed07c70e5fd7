/*
 * Refreshes member details on any pull when the network check passes; otherwise it only folds the
 * indicator.
 */
package com.valdatro.magician.fragments;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class MemberDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	MemberDetailFragment owner;
	MemberDetailRefreshListener(MemberDetailFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The fold is requested only on the offline path.
		if(NetworkUtils.checkNetworkWithToast()){
			owner.refreshData();
		}else{
			owner.listView.onPostRefreshComplete(100);
		}
	}

}

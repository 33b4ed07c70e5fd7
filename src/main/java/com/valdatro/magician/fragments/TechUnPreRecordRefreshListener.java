/*
 * Handles pulls on the TechUnPreRecordFragment record list, refreshing through requestData() when
 * the network check passes.
 */
package com.valdatro.magician.fragments;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class TechUnPreRecordRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	TechUnPreRecordFragment owner;
	TechUnPreRecordRefreshListener(TechUnPreRecordFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Only a pull-down refreshes; a pull from the footer just folds up again.
		if(refreshView.isHeaderShown()){
			// All three paths request a fold with 500, so the indicator closes even offline or
			// after a footer pull.
			if(NetworkUtils.checkNetworkWithToast()){
				owner.requestData();
				owner.recordList.onPostRefreshComplete(500);
			}else{
				owner.recordList.onPostRefreshComplete(500);
			}
		}else{
			owner.recordList.onPostRefreshComplete(500);
		}
	}

}

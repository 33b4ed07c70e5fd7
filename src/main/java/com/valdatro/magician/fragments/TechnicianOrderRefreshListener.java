/*
 * Reloads or pages the technician list on a pull, passing the fragment's current status, level and
 * sex filters to either load.
 */
package com.valdatro.magician.fragments;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class TechnicianOrderRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	TechnicianOrderFragment owner;
	
	TechnicianOrderRefreshListener(TechnicianOrderFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if(owner.listView.isHeaderShown()){
			// Offline, the check's branch only folds the indicator with 500; online, no fold is
			// requested here.
			if(NetworkUtils.checkNetworkWithToast()){
				owner.loadTechnicians(owner.statusFilter, owner.levelFilter, owner.sexFilter);
			}else{
				owner.listView.onPostRefreshComplete(500);
			}				
		}else if(owner.listView.isFooterShown()){
			if(NetworkUtils.checkNetworkWithToast()){
				// pageNum is passed unchanged; this listener does not advance it.
				owner.loadNextPage(owner.statusFilter, owner.levelFilter, owner.sexFilter, owner.pageNum);
			}else{
				owner.listView.onPostRefreshComplete(500);
			}
		}

	}

}

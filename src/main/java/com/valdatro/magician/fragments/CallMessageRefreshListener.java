/*
 * Maps pulls on the call message list to loadFirstPage() from the header or loadNextPage() from
 * the footer; if neither end is shown nothing happens.
 */
package com.valdatro.magician.fragments;

import android.support.v7.widget.RecyclerView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;

class CallMessageRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {

	CallMessageFragment owner;
	
	CallMessageRefreshListener(CallMessageFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
		
		// The fold is requested right after the load starts, not when it completes.
		if(owner.pullRefreshView.isHeaderShown()){
			owner.loadFirstPage();
			owner.pullRefreshView.onPostRefreshComplete(2000);
		}
		else if(owner.pullRefreshView.isFooterShown()){
			owner.loadNextPage();
			owner.pullRefreshView.onPostRefreshComplete(2000);
		}
			
	}

}

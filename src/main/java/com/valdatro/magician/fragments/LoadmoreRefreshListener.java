/*
 * Turns a pull on a BaseRefreshableListFragmentOnLastIdLoadmore list into refresh() from the
 * header or loadMore() from the footer.
 */
package com.valdatro.magician.fragments;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class LoadmoreRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	BaseRefreshableListFragmentOnLastIdLoadmore owner;
	
	LoadmoreRefreshListener(BaseRefreshableListFragmentOnLastIdLoadmore owner){
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		
		// Status -1 counts as offline: the indicator folds and a toast shows, so no request
		// starts.
		if(NetworkUtils.getNetworkerStatus() == -1){
			owner.listView.onPostRefreshComplete(100);
			ToastMessages.show("TOAST_MSG_NO_NETWORK");
			return;
		}	
		
		// With neither end shown, nothing is called.
		if (owner.listView.isHeaderShown()) {
			owner.refresh();
		} else if (owner.listView.isFooterShown()) {
			owner.loadMore();
		}
		
	}

}

/*
 * Routes pull gestures on the appointment technician list to its fragment: pull-down reloads,
 * pull-up loads a page, and with no network the loading view shows an error instead.
 */
package com.valdatro.magician.fragments;

import android.widget.ListView;

import com.valdatro.magician.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.magician.utils.NetworkUtils;

class AppointmentTechRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	AppointmentTechFragment owner;
	AppointmentTechRefreshListener(AppointmentTechFragment owner){
		this.owner = owner;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if(NetworkUtils.isNetworkerConnect()){//校验网络
			owner.requestTechList();
			owner.listView.onPostRefreshComplete(2000);
		}else{
			owner.loadingView.showError();
		}
	}

	@Override
	public void onPullUpToRefresh(
			PullToRefreshBase<ListView> refreshView) {
		if(NetworkUtils.isNetworkerConnect()){//校验网络
			// Passes the current pageIndex, then advances it: 1 loads page 1 and leaves 2 for the
			// next pull.
			owner.loadPage(owner.pageIndex++);
			owner.listView.onPostRefreshComplete(2000);
		}else{
			owner.loadingView.showError();
		}
	}

}

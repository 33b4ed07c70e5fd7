/*
 * Retries a failed load for a BaseRefreshableListFragment when the user asks to reload.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class BaseRefreshableListReloadListener implements ReloadCallback {

	BaseRefreshableListFragment owner;
	
	BaseRefreshableListReloadListener(BaseRefreshableListFragment fragment){
		owner = fragment;
	}
	
	@Override
	public void reload() {
		// Offline (status -1) only shows a message; otherwise the loading view comes up and the
		// owner's current page is requested again.
		if (NetworkUtils.getNetworkerStatus() == -1) {
			ToastMessages.showCustomMessage("当前网络不可用，请检查您的网络设置");
		} else {
			owner.loadingView.showLoading();
			owner.requestData(true, owner.page, 327);
		}		
	}

}

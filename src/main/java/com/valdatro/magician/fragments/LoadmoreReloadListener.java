/*
 * Retries a failed load for a BaseRefreshableListFragmentOnLastIdLoadmore list when the user asks
 * to reload.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class LoadmoreReloadListener implements ReloadCallback {
	
	BaseRefreshableListFragmentOnLastIdLoadmore owner;
	
	LoadmoreReloadListener(BaseRefreshableListFragmentOnLastIdLoadmore owner){
		this.owner = owner;
	}
	
	@Override
	public void reload() {
		// Offline (status -1) only shows a message; otherwise loading shows and data is requested
		// from 0, not a stored page.
		if (NetworkUtils.getNetworkerStatus() == -1) {
			ToastMessages.showCustomMessage("当前网络不可用，请检查您的网络设置");
		} else {
			owner.loadingView.showLoading();
			owner.requestData(true, 0, 327);
		}		
	}

}

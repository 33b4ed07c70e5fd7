/*
 * Retries the commodity load on request: when connected it shows the loading view and calls
 * loadCommodities(), otherwise it shows the no-network toast.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class SelectProjectReloadListener implements ReloadCallback {

	SelectProjectFragment owner;
	
	SelectProjectReloadListener(SelectProjectFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void reload() {
		if(NetworkUtils.isNetworkerConnect()){
			owner.loadingView.showLoading();
			owner.loadCommodities();
		}else{
			ToastMessages.show("TOAST_MSG_NO_NETWORK");
		}
	}

}

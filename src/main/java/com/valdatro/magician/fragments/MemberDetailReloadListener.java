/*
 * Retries loading member details on request: if the network check passes, the loading view appears
 * and requestData() runs; otherwise nothing further happens here.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class MemberDetailReloadListener implements ReloadCallback {

	MemberDetailFragment owner;
	MemberDetailReloadListener(MemberDetailFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void reload() {
		if(NetworkUtils.checkNetworkWithToast()){
			owner.loadingView.showLoading();
			owner.requestData();
		}
	}

}

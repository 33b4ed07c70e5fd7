/*
 * Retries loading technicians on request: when connected it shows the loading view and reloads
 * with the current status, level and sex filters, otherwise it shows the no-network toast.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class TechnicianOrderReloadListener implements ReloadCallback {

	TechnicianOrderFragment owner;
	
	TechnicianOrderReloadListener(TechnicianOrderFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void reload() {
		if(NetworkUtils.isNetworkerConnect()){
			owner.loadingView.showLoading();
			owner.loadTechnicians(owner.statusFilter, owner.levelFilter, owner.sexFilter);
		}else{
			ToastMessages.show("TOAST_MSG_NO_NETWORK");
		}
	}

}

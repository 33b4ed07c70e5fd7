/*
 * Answers a reload request on the handover list by checking connectivity and, when it is down,
 * showing the no-network toast.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class DutyClassedReloadListener implements ReloadCallback {

	DutyClassedFragment owner;
	
	DutyClassedReloadListener(DutyClassedFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void reload() {
		if(!NetworkUtils.isNetworkerConnect()){
			ToastMessages.show("TOAST_MSG_NO_NETWORK");
		}
	}

}

/*
 * Reload callback for ChangePositionStateActivity: it requests the position list again for the
 * activity's current bedNo, but only when the network check succeeds.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class ChangePositionReloadListener implements ReloadCallback{

	final ChangePositionStateActivity activity;
	
	ChangePositionReloadListener(ChangePositionStateActivity activity) {
		super();
		this.activity = activity;
	}



	@Override
	public void reload() {
		if(NetworkUtils.checkNetworkWithToast()){
			activity.RequestPositionList(activity.bedNo);
		}
	}

}

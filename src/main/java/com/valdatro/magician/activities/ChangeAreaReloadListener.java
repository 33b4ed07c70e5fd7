/*
 * Reload callback for the area-change screen. Offline, it shows the no-network toast; online, it
 * reloads provinces and shows the loading view.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;
import com.valdatro.magician.utils.ToastMessages;

class ChangeAreaReloadListener implements ReloadCallback {
	final ChangeAreaActivity activity; 

	ChangeAreaReloadListener(ChangeAreaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void reload() {
		if (!NetworkUtils.isNetworkerConnect()) {
			ToastMessages.show("TOAST_MSG_NO_NETWORK");
		} else {
			activity.loadProvinces();
			// showLoading is called only when the view is not already showing.
			if (!activity.loadingView.isShowing()) {
				activity.loadingView.showLoading();
			}
		}
	}

}

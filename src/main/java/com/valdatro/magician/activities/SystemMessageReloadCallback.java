/*
 * Retry action for the message screen's loading view. When the network check passes, it calls
 * setTransparentMode(1), shows the loading view and calls requestDatas. Otherwise nothing more
 * happens here.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class SystemMessageReloadCallback implements ReloadCallback {
	final SystemMessageActivity systemMessageActivity;

	SystemMessageReloadCallback(SystemMessageActivity systemMessageActivity) {
		this.systemMessageActivity = systemMessageActivity;
	}

	@Override
	public void reload() {
		if (NetworkUtils.checkNetworkWithToast()) {
			systemMessageActivity.loadingView.setTransparentMode(1);
			systemMessageActivity.loadingView.showLoading();
			systemMessageActivity.requestDatas();
		}
	}
}

/*
 * Reload callback that requests the function messages again, but only when the network check
 * passes. Before the request it shows the loading view in transparent mode 1; if the check fails,
 * nothing further happens.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class FunctionMessageReloadListener implements ReloadCallback {

	final FunctionMessageActivity activity;

	FunctionMessageReloadListener(FunctionMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void reload() {
		if (NetworkUtils.checkNetworkWithToast()) {
			activity.loadingView.setTransparentMode(1);
			activity.loadingView.showLoading();
			activity.requestDatas();
		}
	}
}

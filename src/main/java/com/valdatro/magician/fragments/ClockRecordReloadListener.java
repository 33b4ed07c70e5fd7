/*
 * Retries the clock-record fragment's request from a reload action, showing its loading view
 * first, only when NetworkUtils.checkNetworkWithToast() returns true.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class ClockRecordReloadListener implements ReloadCallback {
	final ClockRecordFragment fragment;

	ClockRecordReloadListener(ClockRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void reload() {
		if (NetworkUtils.checkNetworkWithToast()) {
			fragment.loadingView.showLoading();
			fragment.requestData();
		}
	}
}

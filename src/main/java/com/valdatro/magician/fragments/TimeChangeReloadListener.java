/*
 * Retry callback. When checkNetworkWithToast passes, it shows the loading view and then calls
 * requestData. When offline, it does nothing more.
 */
package com.valdatro.magician.fragments;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class TimeChangeReloadListener implements
		ReloadCallback {
	final TimeChangeFragment fragment;
	TimeChangeReloadListener(TimeChangeFragment frg){
		fragment=frg;
	}
	@Override
	public void reload() {
		if (NetworkUtils.checkNetworkWithToast()) {
			fragment.loadingView.showLoading();
			fragment.requestData();
		}
	}

}

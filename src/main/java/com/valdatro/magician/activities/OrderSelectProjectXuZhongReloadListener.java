/*
 * Retry handler for the project selection screen that asks the activity to request the XuZhong
 * type again, but only once the network check passes.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class OrderSelectProjectXuZhongReloadListener implements ReloadCallback {
	final OrderSelectProjectActivity activity;

	OrderSelectProjectXuZhongReloadListener(OrderSelectProjectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void reload() {
		// Offline, nothing is requested; only the type list is reloaded.
		if (NetworkUtils.checkNetworkWithToast()) {
			activity.RequestXuZhongType();
		}
	}

}

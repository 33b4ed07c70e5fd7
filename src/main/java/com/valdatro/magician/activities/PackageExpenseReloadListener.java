/*
 * Reload callback that reloads the package expense data, but only when the network check passes,
 * and shows the loading view first.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class PackageExpenseReloadListener implements ReloadCallback {

	final PackageExpenseQueryActivity activity;

	PackageExpenseReloadListener(PackageExpenseQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void reload() {
		if (NetworkUtils.checkNetworkWithToast()) {
			// The isShowing check avoids calling showLoading again when the loading view is
			// already visible.
			if (!activity.loadingView.isShowing()) {
				activity.loadingView.showLoading();
			}
			activity.loadData();
		}
	}
}

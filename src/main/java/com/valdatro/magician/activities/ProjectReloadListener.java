/*
 * Reload callback for the project selection screen: when the network check passes, it shows the
 * loading view and asks the activity to request its data again.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class ProjectReloadListener implements ReloadCallback {
	final PackageSelectProjActivity activity;
	ProjectReloadListener(PackageSelectProjActivity activity){
		this.activity=activity;
	}

	@Override
	public void reload() {
		if (NetworkUtils.checkNetworkWithToast()) {
			activity.loadingView.showLoading();
			activity.requestDatas();
		}
	}
}

package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.NetworkUtils;

class CollectMoneyStaticReloadListener implements ReloadCallback {
	final CollectMoneyStaticActivity activity;

	CollectMoneyStaticReloadListener(CollectMoneyStaticActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void reload() {
		// 重新获取网络数据
		if (NetworkUtils.checkNetworkWithToast()) {
			// Reloads the statistics page through initData, which signs the query anew (it is
			// still unbuilt if the screen was opened offline); offline, nothing is loaded.
			activity.initData();
		}

	}

}

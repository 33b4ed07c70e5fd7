package com.valdatro.magician.activities;

import com.valdatro.magician.callbacks.ReloadCallback;
import com.valdatro.magician.utils.ConfigManager;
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
			// Reloads the statistics page with the activity's urlSuffix appended as is; offline,
			// nothing is loaded.
			activity.webView.loadUrl(ConfigManager.resolveUrl("https://shop.example/h5/BusinessStatisticsDetailsNew.aspx")
					+ activity.urlSuffix);
		}

	}

}

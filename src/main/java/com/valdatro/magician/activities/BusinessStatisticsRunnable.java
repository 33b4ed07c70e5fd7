/*
 * Background task that posts a business-statistics request for the signed-in shop, sending the
 * given way value under toal_way and empty start and end times. It passes null where other
 * requests pass a handler and gives the supplied ResultCallback as the last argument, so the reply
 * is meant for that callback. The runnable holds the activity reference but does not use it in
 * run.
 */
package com.valdatro.magician.activities;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.callbacks.ResultCallback;
import com.valdatro.magician.utils.HttpClientConnector;
import com.valdatro.magician.utils.MagicianUserInfo;

import java.util.HashMap;

class BusinessStatisticsRunnable implements Runnable {

	final BusinessStatisticsActivity activity;
	final int way;
	final ResultCallback callback;

	BusinessStatisticsRunnable(BusinessStatisticsActivity activity,
			int way,
			ResultCallback callback) {
		this.activity = activity;
		this.way = way;
		this.callback = callback;
	}

	@Override
	public void run() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("shop_id", MagicianUserInfo.getInstance(AppLoader.getInstance()).getShopId());
		param.put("toal_way", way);
		param.put("start_time", "");
		param.put("end_time", "");
		HttpClientConnector
				.HttpClientRequestCommon(
						"https://server.example/api/hos_app/v1/total/total_business_list",
						param, null,
						HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
						HttpClientConnector.EXTEND_METHOD.METHOD_1, callback);
	}
}

package com.valdatro.magician.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Sends the cached crash log to a fixed report endpoint and deletes the cache when the reply's
 * code field is 0. It returns without sending if the cache is empty or there is no network.
 */
class ErrorLogUploader implements Runnable {

	ErrorLogUploader(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	final CrashHandler crashHandler;

	@Override
	public void run() {

		String log = crashHandler.readCachedLog();
		if (TextUtils.isEmpty(log)) {
			return;
		}
		if (NetworkUtils.getNetworkerStatus() != -1) {
			try {
				com.alibaba.fastjson.JSONObject logJson = JSON.parseObject(log);

				// Parsing with fastjson first means text that is not JSON throws and is never
				// sent.
				log = logJson.toString();

				String url = "https://crash-report.example/api/error.aspx";
				// 将尖括号替换为圆括号
				log = log.replace("<", "(");
				log = log.replace(">", ")");

				String retJson = HttpClientConnector.httpPostUploadTextAndImages(url,
                        log, new ArrayList<>());

				// A nonzero code or any exception leaves the file in place for the next upload
				// attempt.
				int code = new JSONObject(retJson).getInt("code");
				if (0 == code) {
					crashHandler.deleteCachedLog();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				AppLog.e("CrashHandler---->", e);
			}
		}
	}
}

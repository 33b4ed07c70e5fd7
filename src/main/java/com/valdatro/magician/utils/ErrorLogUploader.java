package com.valdatro.magician.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.util.ArrayList;

import org.json.JSONObject;

class ErrorLogUploader implements Runnable {

	ErrorLogUploader(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	final CrashHandler crashHandler;

	@Override
	public void run() {

		String s = crashHandler.readCachedLog();
		if (TextUtils.isEmpty(s)) {
			return;
		}
		if (NetworkUtils.getNetworkerStatus() != -1) {
			try {
				com.alibaba.fastjson.JSONObject jo = JSON.parseObject(s);

				s = jo.toString();

				String url = "https://crash-report.example/api/error.aspx";
				// 将尖括号替换为圆括号
				s = s.replace("<", "(");
				s = s.replace(">", ")");

				String retJson = HttpClientConnector.httpPostUploadTextAndImages(url,
                        s, new ArrayList<>());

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

/*
 * Holds the state shared by the update flow: the handler that receives download and version-check
 * messages, and the downloading flag. ToDealWith runs an ApkDownloadTask on the HTTP executor, and
 * that task polls the flag and posts to the handler. VersionCheck sends the installed version code
 * to the version endpoint and routes the reply to the handler. callback parses such a reply and
 * stores the update URL and force flag. cancelUpdate clears the flag, which ends a running
 * download at its next loop check.
 */
package com.valdatro.magician.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import com.valdatro.magician.AppLoader;
import com.valdatro.magician.info.NetInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

// 应用更新控制类,负责封装更新api请求,发送更新请求以及回调处理
public class AppUpdateController {
	/**
	 * Written by cancelUpdate and read by ApkDownloadTask on another thread after each chunk.
	 */
	boolean			downloading	= true;
	Handler			handler;

	public AppUpdateController(Handler handler, Context contexts) {
		this.handler = handler;
	}

	/**
	 * Always returns null; the outcome of the download arrives only as handler messages.
	 */
	public Object ToDealWith(Object url) {
		HttpTaskExecutor.executeNormalTask(new ApkDownloadTask(this, url));
		return null;
	}

	public void VersionCheck() {
		// Stays 0 if the package lookup fails, and the request is then sent with version 0.
		int versionCode = 0;
		try {
			PackageManager manager = AppLoader.getInstance().getPackageManager();
			PackageInfo info = manager.getPackageInfo(AppLoader.getInstance().getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("version_no", versionCode);
		try {
			HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api/android_version.aspx", params, handler,
					HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the update URL only when the reply has code 0, its data parses as JSON with a
	 * non-empty "url" and an int "isforce". In every other case it returns null. For example, data
	 * {"url":"u","isforce":1} stores "u" and 1 in user info and returns "u".
	 */
	public String callback(NetInfo ni) {
		int versionCode = 0;
		PackageManager manager;
		PackageInfo info;
		try {
			manager = AppLoader.getInstance().getPackageManager();
			info = manager.getPackageInfo(AppLoader.getInstance().getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		if (ni == null) {
			return null;
		}
		if (ni.getCode() == 0) {
			JSONObject json;
			try {
				json = new JSONObject(ni.getData());
				String url = json.getString("url");
				int isforce = json.getInt("isforce");
				if (!TextUtils.isEmpty(url)) {
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setUpdate_url(url);
					MagicianUserInfo.getInstance(AppLoader.getInstance()).setIsforce(isforce);
					return url;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public void cancelUpdate(){
		this.downloading = false;
	}
}

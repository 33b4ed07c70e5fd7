/*
 * Runs on the HTTP executor. It reads the installed version code and POSTs it as "version_no" to
 * the version endpoint, with no handler. The reply goes to an UpdateResponseHandler, which reaches
 * the callback stored here.
 */
package com.valdatro.magician.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valdatro.magician.AppLoader;

import java.util.HashMap;

final class VersionRequestTask implements Runnable{
	VersionRequestTask(UpdateManager.UpdateCallback callback){
		this.callback= callback;
	}
	final UpdateManager.UpdateCallback callback;
	@Override
	public void run() {
		// Falls back to 0 if the package lookup fails, so the server then receives version 0.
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
		HttpClientConnector.HttpClientRequestCommon("https://appshop.example/api/android_version.aspx", params, null,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, new UpdateResponseHandler(VersionRequestTask.this));
	}
}

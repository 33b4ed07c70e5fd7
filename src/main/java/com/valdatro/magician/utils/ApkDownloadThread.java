/*
 * Background worker for the app update: it downloads the APK through ApkUtils.downloadFile, which
 * drives the given progress dialog, then starts installation, and dismisses the dialog on success
 * or on any exception.
 */
package com.valdatro.magician.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import java.io.File;

final class ApkDownloadThread extends Thread {

	final String url;
	final String fileName;
	final ProgressDialog dialog;
	final Activity activity;

	ApkDownloadThread(String url, String fileName, ProgressDialog dialog, Activity activity) {
		this.url = url;
		this.fileName = fileName;
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			File file = ApkUtils.downloadFile(this.url, this.fileName, this.dialog);
			// Waits three seconds, with the full dialog still shown, before the installer is
			// launched.
			Thread.sleep(3000L);
			ApkUtils.installApk(activity, file);
			this.dialog.dismiss();
		} catch (Exception e) {
			this.dialog.dismiss();
		}
	}
}

/*
 * Self-update helpers. downLoadApk shows a progress dialog and starts an ApkDownloadThread. That
 * thread calls downloadFile to stream the APK to external storage, then installApk to open it with
 * an ACTION_VIEW intent of the APK MIME type. bytes2kb formats a byte count for display.
 */
package com.valdatro.magician.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkUtils {

	public static final String versionCheckerDir = Environment.getExternalStorageDirectory() + "/VersionChecker/";
	private static final String className = ApkUtils.class.getSimpleName();

	/**
	 * Requires mounted external storage and resolves the URL through ConfigManager. It streams the
	 * body in 1 KB chunks to a fixed file under AppConstants.apkDir, overwriting any earlier
	 * download, and returns the file only after the whole body has been read.
	 */
	static File downloadFile(String url, String fileCheck, ProgressDialog progressDialog) throws Exception {
		if (!"mounted".equals(Environment.getExternalStorageState())) {
			throw new IOException("未发现有SD卡");
		} else {
			URL url_ = new URL(ConfigManager.resolveUrl(url));
			HttpURLConnection conn = (HttpURLConnection) url_.openConnection();
			conn.setConnectTimeout(5000);
			progressDialog.setMax(100);
			InputStream inputStream = conn.getInputStream();
			int i = 0;
			String filePath = AppConstants.apkDir + "magician" + ".apk";
			File file = new File(filePath);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			FileOutputStream fileOutputStream = null;
			BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
			try {
			fileOutputStream = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			while (true) {
				int readCount = bufferedInputStream.read(buffer);
				if (readCount == -1) {
					fileOutputStream.close();
					bufferedInputStream.close();
					inputStream.close();
					return file;
				}
				fileOutputStream.write(buffer, 0, readCount);
				i += readCount;
				// Percent of the reported content length received so far: 512000 of 1024000 bytes
				// gives 50.
				int progress = (int) ((((float) i) / ((float) conn.getContentLength())) * 100.0f);
				progressDialog.setProgress(progress);
			}
			} finally {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
				bufferedInputStream.close();
			}
		}
	}

	public static String bytes2kb(long bytes) {
		BigDecimal filesize = new BigDecimal(bytes);
		// Both divisions keep two decimals with rounding mode 0 (ROUND_UP). So 1572864 bytes gives
		// 1.50 and prints 1.5MB, while exactly 1048576 bytes gives 1.00, fails the greater-than
		// test and prints 1024.0KB.
		BigDecimal megabyte = filesize.divide(new BigDecimal(1048576), 2, 0);
		BigDecimal kilobyte = filesize.divide(new BigDecimal(1024), 2, 0);
		float returnValue = megabyte.floatValue();
		if (returnValue > 1.0f) {
			return returnValue + "MB";
		}
		return kilobyte.floatValue() + "KB";
	}

	public static void downLoadApk(Activity activity, String downloadUrl, String apkName) {
		ProgressDialog pBar = new ProgressDialog(activity, 3);
		// The user cannot cancel the dialog; ApkDownloadThread is what dismisses it.
		pBar.setCancelable(false);
		pBar.setProgressStyle(1);
		pBar.setMessage("正在下载安装包，请稍后");
		pBar.setTitle("版本升级");
		pBar.show();
		new ApkDownloadThread(downloadUrl, apkName, pBar, activity).start();
	}

	static void installApk(Activity activity, File fileName) {
		Uri uri = Uri.fromFile(fileName);
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		if (Build.VERSION.SDK_INT >= 24) {
			uri = FileProvider.getUriForFile(activity, "com.valdatro.magician.fileprovider", fileName);
			// 268435456 is FLAG_ACTIVITY_NEW_TASK, and 3 grants read and write URI permission to
			// the receiving app.
			intent.setFlags(268435456);
			intent.addFlags(3);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
		} else {
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			intent.addFlags(268435456);
		}
		activity.startActivity(intent);
	}
}

/*
 * Downloads an update file on a worker thread into AppConstants.apkDir and reports progress
 * through the owning AppUpdateController's handler. It sends message 10 before the first read and
 * 9 when the stream ends. It sends 11 whenever the run ends without reaching the end of the
 * stream, including when storage is not mounted or any exception occurs. Between chunks the loop
 * checks the controller's downloading flag, so cancelUpdate stops the download after the current
 * write.
 */
package com.valdatro.magician.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ApkDownloadTask implements Runnable {
	final AppUpdateController updater;

	final Object			  url;

	ApkDownloadTask(AppUpdateController updater, Object url) {
		this.updater = updater;
		this.url = url;
	}

	@Override
	public void run() {
		// Set to true only when the end of the stream is reached, so every other exit falls
		// through to message 11.
		boolean done = false;
		try {
			// 判断SD卡是否已挂载
			String storageState = Environment.getExternalStorageState();
			if (storageState.equals(Environment.MEDIA_MOUNTED)) {
				String savePath = AppConstants.apkDir;
				URL sUrl = new URL(ConfigManager.resolveUrl((String) this.url));
				HttpURLConnection conn = (HttpURLConnection) sUrl.openConnection();
				InputStream is = null;
				FileOutputStream fos = null;
				try {
				conn.connect();
				conn.getContentLength();
				is = conn.getInputStream();
				File file = new File(savePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				// The file name is fixed, so each download replaces the previous file.
				File ApkFile = new File(savePath, "magician.apk");
				fos = new FileOutputStream(ApkFile);

				byte[] buffer = new byte[1024];
				this.updater.handler.sendEmptyMessage(10);
				// 下载直到读完或被取消
				do {
					int lenth = is.read(buffer);
					// A read returning -1 marks the end of the stream and is the only way the task
					// counts as completed.
					if (lenth <= 0) {
						this.updater.handler.sendEmptyMessage(9);
						done = true;
						break;
					}
					fos.write(buffer, 0, lenth);
				} while (this.updater.downloading);
				} finally {
					// The nested finally closes the input stream and disconnects even if closing
					// the output stream throws.
					try {
						if (fos != null) {
							fos.close();
						}
					} finally {
						if (is != null) {
							is.close();
						}
						conn.disconnect();
					}
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!done) {
			this.updater.handler.sendEmptyMessage(11);
		}
	}

}

/*
 * Passes a bitmap and its URL to the load task's callback, but only when the bitmap exists, a
 * callback is set, and both its height and row bytes exceed 3.
 */
package com.valdatro.magician.utils;

import android.graphics.Bitmap;

class ImageCallbackTask implements Runnable {
	final Bitmap bitmap;
	final BitmapLoadTask loadTask;

	ImageCallbackTask(BitmapLoadTask loadTask, Bitmap tmpMap) {
		this.loadTask = loadTask;
		bitmap = tmpMap;
	}

	@Override
	public void run() {
		if (bitmap != null && loadTask.callback != null&&bitmap.getHeight()>3&&bitmap.getRowBytes()>3) {
			loadTask.callback.imageLoaded(bitmap, loadTask.url);
		}

	}

}

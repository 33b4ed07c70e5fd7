/*
 * Loads a bitmap for one URL through ColorUtils.loadImageFromUrl, then posts an
 * ImageLoadedNotifier to the activity's UI thread. After that it puts the bitmap in BitmapCache
 * and saves it through AppStorage.
 */
package com.valdatro.magician.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.valdatro.magician.callbacks.ImageLoadCallback;

final class BitmapFetchTask implements Runnable {
    final String url;
    final Activity activity;
    final ImageLoadCallback callback;

    BitmapFetchTask(String url, Activity activity, ImageLoadCallback callback) {
        this.url = url;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        final Bitmap bitmap = ColorUtils.loadImageFromUrl(this.url);
        this.activity.runOnUiThread(new ImageLoadedNotifier(this, bitmap));
        // A null bitmap, or one whose height or row bytes are 3 or less, is neither cached nor
        // saved. For example, a bitmap 2 pixels tall is skipped. The notifier is posted before
        // this point, so the callback can run before the cache entry exists.
        if (!(bitmap == null || bitmap.getHeight() <= 3 || bitmap.getRowBytes() <= 3)) {
            BitmapCache.getInstance().addBitmapToCache(this.url, bitmap);
        }
        if (bitmap != null) {
            if (bitmap.getHeight() > 3) {
                if (bitmap.getRowBytes() > 3) {
                    AppStorage.saveToSDCard(bitmap, this.url);
                }
            }
        }
    }
}

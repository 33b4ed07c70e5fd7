/*
 * Loads a bitmap for one URL through ColorUtils.loadImageFromUrl and posts an ImageCallbackTask to
 * the activity's UI thread. After that it puts the bitmap in BitmapCache and saves it through
 * AppStorage.
 */
package com.valdatro.magician.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.valdatro.magician.callbacks.ImageLoadCallback;

final class BitmapLoadTask implements Runnable {
    final String url;
    final Activity activity;
    final ImageLoadCallback callback;

    BitmapLoadTask(String url, Activity activity, ImageLoadCallback callback) {
        this.url = url;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        final Bitmap bitmap = ColorUtils.loadImageFromUrl(this.url);
        this.activity.runOnUiThread(new ImageCallbackTask(this, bitmap));
        // Bitmaps that are null, or whose height or row bytes are 3 or less, are not cached or
        // saved. A 1x1 bitmap, for example, stops here. The UI-thread task is already posted
        // before the cache is filled.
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

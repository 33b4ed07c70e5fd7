/*
 * Loads a bitmap for a URL, first through getBitmapFromSD and then through loadImageFromUrl, and
 * saves any usable result with saveToSDCard. It then always posts an ImageLoadedRunnable on the
 * activity's UI thread, even when no bitmap was obtained.
 */
package com.valdatro.magician.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.valdatro.magician.callbacks.ImageLoadCallback;

final class ImageLoadTask implements Runnable {

    final ImageLoadCallback callback;
    final String url;
    Bitmap bitmap;
    final Activity activity;
    final BitmapCache cache;

    ImageLoadTask(String url, Activity myActivity, ImageLoadCallback call,
                  BitmapCache cache) {
        this.url = url;
        activity = myActivity;
        callback = call;
        this.cache = cache;
    }

    @Override
    public void run() {
        bitmap = ColorUtils.getBitmapFromSD(url);
        if (bitmap == null) {
            bitmap = ColorUtils.loadImageFromUrl(url);
        }
        // A bitmap 3 pixels tall or less, or with 3 or fewer row bytes, is neither saved nor
        // replaced.
        if (bitmap != null && bitmap.getHeight() > 3 && bitmap.getRowBytes() > 3) {
            ColorUtils.saveToSDCard(bitmap, url);
            if (ColorUtils.reloadFromSd) {
                Bitmap tmpBitmap = ColorUtils.getBitmapFromSD(url);
                if (tmpBitmap != null) {
                    // The first bitmap is recycled only once a reloaded copy exists, so the bitmap
                    // field never ends up holding a recycled bitmap.
                    bitmap.recycle();
                    bitmap = tmpBitmap;
                }
            }
        }
        activity.runOnUiThread(new ImageLoadedRunnable(this));
    }
}

package com.valdatro.magician.callbacks;

import android.graphics.Bitmap;

/**
 * An image was loaded from its url.
 */
public interface ImageLoadCallback {
    void imageLoaded(Bitmap bitmap, String url);
    void addBitmapToCache(String url, Bitmap bitmap);
}

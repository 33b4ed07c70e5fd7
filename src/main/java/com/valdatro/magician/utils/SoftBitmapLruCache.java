/*
 * A byte-sized LruCache of bitmaps whose removed entries move into the soft-reference map of its
 * BitmapCache.
 */
package com.valdatro.magician.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

class SoftBitmapLruCache extends LruCache<String, Bitmap> {

    // 外部类对象指针
    final BitmapCache bitmapCache;

    SoftBitmapLruCache(BitmapCache bitmapCache, int maxSize) {
        super(maxSize);
        this.bitmapCache = bitmapCache;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // For example, a 100x100 ARGB_8888 bitmap has 400-byte rows and counts as 40,000, so
        // maxSize is a byte budget.
        return value.getRowBytes() * value.getHeight();
    }

    @Override
    protected void entryRemoved(boolean evicted, String key,
                                Bitmap oldValue, Bitmap newValue) {
        AppLog.i("put bitmap to sSoftBitmapCache is ", key);

        // Runs for evictions, removals and put replacements alike.
        bitmapCache.softBitmapCache.put(key, new SoftReference<Bitmap>(oldValue));
    }

}

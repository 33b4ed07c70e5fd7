/*
 * Declares a two-tier bitmap store keyed by string: look up the memory cache, then local storage,
 * and write each bitmap into both tiers.
 */
package com.valdatro.magician.utils;

import android.graphics.Bitmap;

public abstract class BitmapStore {

    // 先从缓存中读取
    public abstract Bitmap getBitmapFromCache(String key);

    // 其次从本地文件中获取
    public abstract Bitmap getBitmapFromLocal(String key);

    // 缓存一份
    public abstract void putBitmapToCache(Bitmap bp, String key);

    // 存储到本地一份
    public abstract void putBitmapToLocal(Bitmap bp, String key);

}

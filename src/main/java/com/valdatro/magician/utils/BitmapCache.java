package com.valdatro.magician.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Memory cache of downloaded images: a strong LRU cache of 1/8 of the app's memory class; images it
 * drops move to a small soft-reference cache (SoftBitmapLruCache.entryRemoved).
 */
public class BitmapCache {

	private static final int SOFT_CACHE_CAPACITY = 15;
	private static BitmapCache instance;

	private SoftBitmapLruCache lruCache;

	final Map<String, SoftReference<Bitmap>> softBitmapCache = Collections.synchronizedMap(
			new LinkedHashMap<String, SoftReference<Bitmap>>(SOFT_CACHE_CAPACITY, 0.75f, true) {
				private static final long serialVersionUID = 1L;

				@Override
				protected boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest) {
					return size() > SOFT_CACHE_CAPACITY;
				}
			});

	private BitmapCache() {
	}

	public static synchronized BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	public synchronized void init(Context context) {
		if (lruCache != null) {
			return;
		}
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		int memoryClass = am != null ? am.getMemoryClass() : 16;
		lruCache = new SoftBitmapLruCache(this, 1024 * 1024 * memoryClass / 8);
	}

	public void addBitmapToCache(String url, Bitmap bitmap) {
		if (TextUtils.isEmpty(url) || bitmap == null) {
			return;
		}
		if (lruCache == null) {
			softBitmapCache.put(url, new SoftReference<Bitmap>(bitmap));
			return;
		}
		lruCache.put(url, bitmap);
	}
}

/*
 * Caches response strings by key in two layers: an in-memory map reached through a SoftReference,
 * and a file named key plus ".dat" under AppConstants.cacheDir. putResponse writes to both layers.
 * getResponse reads memory first and falls back to the file depending on its age and the network
 * state. clear empties memory and drops the singleton, so the next getInstance builds a fresh one.
 */
package com.valdatro.magician.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class ResponseCache {
    private static ResponseCache instance = null;
    private static Object lock = new Object();
    private HashMap<String, String> memoryCache = new HashMap<>();
    private SoftReference<HashMap<String, String>> softCache = new SoftReference<>(this.memoryCache);

    private ResponseCache() {
    }

    public static ResponseCache getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ResponseCache();
            }
        }
        return instance;
    }

    /**
     * After clear, an instance still held by a caller returns null from getResponse, writes only
     * to disk in putResponse, and ignores removeResponse.
     */
    public void clear() {
        if (this.softCache != null) {
            this.softCache.clear();
            this.softCache = null;
        }
        if (this.memoryCache != null) {
            this.memoryCache.clear();
            this.memoryCache = null;
        }
        instance = null;
    }

    public String getResponse(String variable) {
        if (TextUtils.isEmpty(variable) || this.softCache == null) {
            return null;
        }
        if (this.softCache.get() == null || !this.softCache.get().containsKey(variable)) {
            String response;
            AppLog.i("no available phone cache");
            File file = new File(AppConstants.cacheDir + variable + ".dat");
            if (file.exists() && file.isFile()) {
                // A lastModified in the future gives a negative duration, which counts as expired
                // while online. A file written 30 hours ago is also rejected online, but it is
                // left on disk.
                long duration = System.currentTimeMillis() - file.lastModified();
                // while online, the disk cache is only used for one day
                if (!NetworkUtils.isNetworkerConnect() || (duration >= 0 && duration <= 86400000)) {
                    // A disk hit is returned without being copied into memory, so later lookups
                    // for the same key read the file again.
                    response = AppStorage.restoreCache(file);
                    AppLog.i("but sd cache found");
                    return response;
                }
                AppLog.i("cache time expired");
                return null;
            }
            AppLog.i("no available sd cache, either");
            response = null;
            return response;
        }
        AppLog.i("phone cache exists, so just show");
        return this.softCache.get().get(variable);
    }

    public void putResponse(String variable, String response) {
        if (!TextUtils.isEmpty(variable) && !TextUtils.isEmpty(response)) {
            AppLog.i("get cache and save to sd card");
            if (!(this.softCache == null || this.softCache.get() == null)) {
                this.softCache.get().put(variable, response);
            }
            File f = new File(AppConstants.cacheDir);
            if (!(f.exists() || !Environment.getExternalStorageState().equals("mounted"))) {
                f.mkdirs();
            }
            AppStorage.saveCache(new File(AppConstants.cacheDir + variable + ".dat"), response);
        }
    }

    /**
     * Removes the key from memory only; its .dat file stays, so getResponse can still return it
     * from disk.
     */
    public void removeResponse(String variable) {
        if (this.softCache != null) {
            this.softCache.get().remove(variable);
        }
    }
}

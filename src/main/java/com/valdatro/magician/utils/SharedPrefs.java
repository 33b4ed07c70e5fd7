/*
 * Wrapper over the app's private ztb_magician SharedPreferences file, backed by a static field,
 * with typed getters and setters that write synchronously with commit.
 */
package com.valdatro.magician.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.valdatro.magician.AppLoader;

public class SharedPrefs {

    /**
     * Static, so every SharedPrefs object reads and writes the same preferences.
     */
    private static SharedPreferences prefs;
    public static SharedPrefs instance;

    public SharedPrefs() {
        init();
    }

    public static SharedPrefs getInstance() {
        // Nothing here assigns instance, so while it is null each call builds a new object and
        // reruns init.
        return instance == null ? new SharedPrefs() : instance;
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public boolean getBoolean(String key, boolean defvalue) {
        return prefs.getBoolean(key, defvalue);
    }

    public int getInt(String key, int defvalue) {
        return prefs.getInt(key, defvalue);
    }

    public long getLong(String key, long defvalue) {
        return prefs.getLong(key, defvalue);
    }

    public String getString(String key, String defvalue) {
        return prefs.getString(key, defvalue);
    }

    public void init() {
        // Reopens the same file each time; commit in the setters writes to disk before returning.
        prefs = AppLoader.getInstance().getSharedPreferences("ztb_magician", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public void putInt(String key, int value) {
        Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    public void putString(String key, String value) {
        Editor editor = prefs.edit();
        // Null is stored as an empty string, so a later getString returns that rather than its
        // default.
        editor.putString(key, value == null ? "" : value);
        editor.commit();
    }

    public void removeKey(String key) {
        prefs.edit().remove(key).commit();
    }

    public static String CLOSE_VALUE = "close";
}

/*
 * Detects the vendor ROM once and caches it in a static field, reading build properties by
 * reflection on the hidden SystemProperties class. The checks run in a fixed order, so a device
 * that matches several is reported by the first: EMUI, then MIUI, then Flyme, else OTHER.
 */
package com.valdatro.magician.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Tells which vendor system (ROM) the device runs, from its system properties.
 */
public class OSUtil {

	public enum ROM_TYPE {
		MIUI, FLYME, EMUI, OTHER
	}

	private static ROM_TYPE romType;

	/**
	 * Synchronized so that concurrent first calls detect only once; after that the cached value is
	 * returned unchanged.
	 */
	public static synchronized ROM_TYPE getRomType() {
		if (romType == null) {
			if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))
					|| "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
				romType = ROM_TYPE.EMUI;
			} else if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
				romType = ROM_TYPE.MIUI;
			} else if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
				romType = ROM_TYPE.FLYME;
			} else {
				romType = ROM_TYPE.OTHER;
			}
		}
		return romType;
	}

	private static String getSystemProperty(String key) {
		try {
			Class<?> properties = Class.forName("android.os.SystemProperties");
			Method get = properties.getMethod("get", String.class);
			return (String) get.invoke(null, key);
		} catch (Exception e) {
			return null;
		}
	}
}

/*
 * Treats a click within 500 ms of the last accepted click as a double click; the timestamp is
 * static and app-wide.
 */
package com.valdatro.magician.utils;

public class DoubleClickUtils {
	private static long	lastClickTime;

	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

}
